package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.qunaer.view.LoginLayout;
import com.zalnelix.phone.android.qunaer.view.MyAccountLayout;

/**
 * The account details row: opens the login screen (account and password) for a result, as the
 * logout row does when logged out.
 */
public class OpenAccountListener implements View.OnClickListener {

	final MyAccountLayout layout;

	public OpenAccountListener (MyAccountLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick (View v) {
		Intent intent = new Intent();
		// MyAccountLayout is the Activity here, so it serves as the Context and gets the result
		// back under request code 0.
		intent.setClass(layout, LoginLayout.class);
		layout.startActivityForResult(intent, 0);
	}
}
