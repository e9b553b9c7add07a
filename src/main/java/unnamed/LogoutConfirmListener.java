/*
 * Logs the user out after they confirm. It clears the shown account name, sets logged_in to false
 * and commits. The saved password and login_saved flag are cleared only when auto login is off.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.MyAccountLayout;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final LogoutClickListener parent;

	LogoutConfirmListener (LogoutClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick (DialogInterface dialog, int which) {
		MyAccountLayout.getAccountNameView(parent.layout).setText( "");
		MyAccountLayout.getPrefsEditor(parent.layout).putBoolean(parent.layout.getString(R.string.logged_in), false);
		// Without auto login, the saved password is blanked and login_saved is set to false. With
		// auto login, both are left as they are.
		if (!MyAccountLayout.getPrefs(parent.layout).getBoolean(parent.layout.getString(R.string.auto_logged_in), false)) {
			MyAccountLayout.getPrefsEditor(parent.layout).putString(parent.layout.getString(R.string.password_saved), "");
			MyAccountLayout.getPrefsEditor(parent.layout).putBoolean(parent.layout.getString(R.string.login_saved), false);
		}
		// The commit runs after the branch, so it covers the logged_in change and, when taken, the
		// two credential changes.
		MyAccountLayout.getPrefsEditor(parent.layout).commit();
		Toast.makeText(parent.layout, "退出登录成功！", Toast.LENGTH_SHORT).show();
	}
}
