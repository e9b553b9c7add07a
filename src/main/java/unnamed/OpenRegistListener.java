/*
 * Click handler on the login screen that starts RegistLayout; the login screen is not finished, so
 * returning from registration lands back on it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.qunaer.view.LoginLayout;
import com.zalnelix.phone.android.qunaer.view.RegistLayout;

public class OpenRegistListener implements View.OnClickListener
{
    final LoginLayout layout;
    
    public OpenRegistListener(LoginLayout l)
    {
        layout = l;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(layout, RegistLayout.class);
        layout.startActivity(intent);
    }
}
