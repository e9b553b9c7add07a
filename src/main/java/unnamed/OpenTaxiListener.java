/*
 * Click handler on Main that opens the taxi ProvinceList screen, the same target as grid cell 5,
 * through an explicit intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.qunaer.view.Main;
import com.zalnelix.phone.android.taxi.ProvinceList;

public class OpenTaxiListener implements View.OnClickListener
{
	final Main activity;
	
	public OpenTaxiListener(Main main)
	{
		activity = main;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
    	intent.setClass(activity, ProvinceList.class);
    	activity.startActivity(intent);		
	}
}
