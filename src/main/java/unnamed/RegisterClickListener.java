/*
 * Copies the four registration fields into the screen's state and checks each with
 * AccountStringUtils.isValidText. When all pass and the two passwords match, it starts
 * RegisterTask. A mismatch shows a toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.qunaer.view.RegistLayout;

public class RegisterClickListener implements View.OnClickListener {

	final RegistLayout layout;

	public RegisterClickListener (RegistLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick (View v) {
		RegistLayout.setUsername(layout, RegistLayout.getUsernameEdit(layout).getText().toString());
		RegistLayout.setPassword(layout, RegistLayout.getPasswordEdit(layout).getText().toString());
		RegistLayout.setConfirmPassword(layout, RegistLayout.getConfirmEdit(layout).getText().toString());
		// The phone field's text is stored through setEmail, and RegisterTask passes getEmail to
		// register.
		RegistLayout.setEmail(layout, RegistLayout.getPhoneEdit(layout).getText().toString());
		if (!AccountStringUtils.isValidText(RegistLayout.getUsername(layout), false)
				|| !AccountStringUtils.isValidText(RegistLayout.getPassword(layout), false)
				|| !AccountStringUtils.isValidText(RegistLayout.getConfirmPassword(layout), false)
				|| !AccountStringUtils.isValidText(RegistLayout.getEmail(layout), false)) {
			// If any check fails, the method returns here and does nothing more.
			return;
		} else if (RegistLayout.getPassword(layout).equals(RegistLayout.getConfirmPassword(layout))) {
			new RegisterTask(layout).execute(new String[0]);
		} else {
			Toast.makeText(layout, "密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
		}
	}
}
