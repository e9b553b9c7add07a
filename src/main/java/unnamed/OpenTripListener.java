/*
 * Click handler on Main that starts the trip package's TabMain, the same screen that grid cell 4
 * opens, leaving Main beneath it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.qunaer.view.Main;

public class OpenTripListener implements View.OnClickListener
{
	final Main activity;
	
	public OpenTripListener(Main m)
	{
		activity = m;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
    	intent.setClass(activity, com.zalnelix.phone.android.trip.TabMain.class);
    	activity.startActivity(intent);		
	}
}
