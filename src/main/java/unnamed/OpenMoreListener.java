/*
 * Click handler for the Main screen that starts the More activity with an explicit intent, leaving
 * Main on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.qunaer.view.Main;
import com.zalnelix.phone.android.qunaer.view.More;

public class OpenMoreListener implements View.OnClickListener
{
	final Main activity;
	
	public OpenMoreListener(Main m)
	{
		activity = m;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
    	intent.setClass(activity, More.class);
    	activity.startActivity(intent);		
	}
}
