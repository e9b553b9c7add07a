/*
 * Works as a login/logout toggle on the account screen. When the logged_in preference is true, it
 * asks for confirmation and leaves the logout to LogoutConfirmListener. Otherwise it opens the
 * login screen for a result with request code 0.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.LoginLayout;
import com.zalnelix.phone.android.qunaer.view.MyAccountLayout;

public class LogoutClickListener implements View.OnClickListener {

	final MyAccountLayout layout;

	public LogoutClickListener (MyAccountLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick (View v) {
		// A missing key reads as false, so a user with no saved state goes to the login screen.
		if (MyAccountLayout.getPrefs(layout).getBoolean(layout.getString(R.string.logged_in), false)) {
			new AlertDialog.Builder(layout)
					.setTitle("提示")
					.setMessage("您要退出登录吗？")
					.setPositiveButton("确定", new LogoutConfirmListener(this))
					.setNegativeButton("取消", null)
					.show();
		} else {
			Intent intent = new Intent();
			intent.setClass(layout, LoginLayout.class);
			layout.startActivityForResult(intent, 0);
		}
	}
}
