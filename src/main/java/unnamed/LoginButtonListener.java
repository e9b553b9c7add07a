/*
 * Reads the account and password fields into the login screen when the login button is clicked. A
 * LoginTask starts only if both values pass the validity check.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.qunaer.view.LoginLayout;

public class LoginButtonListener implements View.OnClickListener
{
    final LoginLayout layout;
    
    public LoginButtonListener(LoginLayout l)
    {
        layout = l;
    }

    @Override
    public void onClick(View v)
    {
        LoginLayout.setAccount(layout, LoginLayout.getAccountInput(layout).getText().toString());
        LoginLayout.setPassword(layout, LoginLayout.getPasswordInput(layout).getText().toString());
        // When either text fails the check nothing happens, and this handler shows no message.
        if (AccountStringUtils.isValidText(LoginLayout.getAccount(layout), false) && AccountStringUtils.isValidText(LoginLayout.getPassword(layout), false))
        {
            LoginTask loginTask = new LoginTask(layout);
            loginTask.execute(new String[0]);
        }
    }
}
