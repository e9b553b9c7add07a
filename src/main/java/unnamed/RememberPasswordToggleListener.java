/*
 * Toggles the login screen's remember-password option on click, redraws its checkbox and saves it
 * to preferences. Turning it off also blanks the stored password and forces auto-login off, along
 * with its checkbox and stored flag.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.LoginLayout;

public class RememberPasswordToggleListener implements View.OnClickListener
{
    final LoginLayout layout;
    
    public RememberPasswordToggleListener(LoginLayout l)
    {
        layout = l;
    }

    @Override
    public void onClick(View v)
    {
        LoginLayout.setRememberPassword(layout, !LoginLayout.isRememberPassword(layout));
        LoginLayout.getRememberPasswordView(layout).setBackgroundResource(LoginLayout.isRememberPassword(layout) ? R.drawable.button_checked : R.drawable.button_unchecked);
        LoginLayout.getPrefsEditor(layout).putBoolean(layout.getString(R.string.IS_PASSWORD_AUTO), LoginLayout.isRememberPassword(layout));
        LoginLayout.getPrefsEditor(layout).commit();
        // This branch runs only after switching off; switching on leaves auto-login and the stored
        // password as they were.
        if (!LoginLayout.isRememberPassword(layout))
        {
            LoginLayout.getPrefsEditor(layout).putString(layout.getString(R.string.PREF_KEY_PASSWORD), "");
            LoginLayout.setAutoLogin(layout, false);
            LoginLayout.getAutoLoginView(layout).setBackgroundResource(R.drawable.button_unchecked);
            LoginLayout.getPrefsEditor(layout).putBoolean(layout.getString(R.string.IS_QUICK_LOGIN), LoginLayout.isAutoLogin(layout));
            // A second commit is needed because the blanked password and the auto-login flag were
            // put after the first one.
            LoginLayout.getPrefsEditor(layout).commit();
        }
    }
    
}
