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
        LoginLayout.setUsername(layout, LoginLayout.getUsernameEdit(layout).getText().toString());
        LoginLayout.setPassword(layout, LoginLayout.getPasswordEdit(layout).getText().toString());
        if (StringUtils3.isValidText(LoginLayout.getUsername(layout), false) && StringUtils3.isValidText(LoginLayout.getUsername(layout), false))
        {
            LoginTask loginTask = new LoginTask(layout);
            loginTask.execute(new String[0]);
        }
    }
}
