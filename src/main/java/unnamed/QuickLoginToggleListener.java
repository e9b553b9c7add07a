package unnamed;

import android.view.View;

import com.zalnelix.phone.android.qunaer.view.LoginLayout;

public class QuickLoginToggleListener implements View.OnClickListener
{
    final LoginLayout layout;
    
    public QuickLoginToggleListener(LoginLayout l)
    {
        layout = l;
    }

    @Override
    public void onClick(View v)
    {
        LoginLayout.setQuickLogin(layout, !LoginLayout.isQuickLogin(layout));
        LoginLayout.getQuickLoginBox(layout).setBackgroundResource(LoginLayout.isQuickLogin(layout) ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        LoginLayout.getEditor(layout).putBoolean(layout.getString(R.string.IS_QUICK_LOGIN), LoginLayout.isQuickLogin(layout));
        LoginLayout.getEditor(layout).commit();
    }
    
}
