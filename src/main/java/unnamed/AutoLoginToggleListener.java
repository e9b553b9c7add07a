/*
 * Flips the login screen's auto-login flag when its checkbox view is clicked, redraws the checkbox
 * and saves the new value to preferences.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.LoginLayout;

public class AutoLoginToggleListener implements View.OnClickListener
{
    final LoginLayout layout;
    
    public AutoLoginToggleListener(LoginLayout l)
    {
        layout = l;
    }

    @Override
    public void onClick(View v)
    {
        // The flag is toggled first, so the drawable and the stored value below both read the new
        // state.
        LoginLayout.setAutoLogin(layout, !LoginLayout.isAutoLogin(layout));
        LoginLayout.getAutoLoginView(layout).setBackgroundResource(LoginLayout.isAutoLogin(layout) ? R.drawable.button_checked : R.drawable.button_unchecked);
        LoginLayout.getPrefsEditor(layout).putBoolean(layout.getString(R.string.IS_QUICK_LOGIN), LoginLayout.isAutoLogin(layout));
        LoginLayout.getPrefsEditor(layout).commit();
    }
    
}
