package unnamed;

import android.view.View;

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
        LoginLayout.getRememberPasswordBox(layout).setBackgroundResource(LoginLayout.isRememberPassword(layout) ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        LoginLayout.getEditor(layout).putBoolean(layout.getString(R.string.IS_PASSWORD_REMEMBERED), LoginLayout.isRememberPassword(layout));
        LoginLayout.getEditor(layout).commit();
        if (!LoginLayout.isRememberPassword(layout))
        {
            LoginLayout.setAutoLogin(layout, false);
            LoginLayout.getAutoLoginBox(layout).setBackgroundResource(R.drawable.checkbox_off);
            LoginLayout.getEditor(layout).putBoolean(layout.getString(R.string.IS_PASSWORD_AUTO), LoginLayout.isAutoLogin(layout));
            LoginLayout.getEditor(layout).putString(layout.getString(R.string.PREF_KEY_PASSWORD), "");
            LoginLayout.setQuickLogin(layout, false);
            LoginLayout.getQuickLoginBox(layout).setBackgroundResource(R.drawable.checkbox_off);
            LoginLayout.getEditor(layout).putBoolean(layout.getString(R.string.IS_QUICK_LOGIN), LoginLayout.isQuickLogin(layout));
            LoginLayout.getEditor(layout).commit();
        }
    }
    
}
