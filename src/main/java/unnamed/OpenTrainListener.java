/*
 * Click handler on Main that starts the huochepiao TabMain imported here, the same screen that
 * grid cell 2 opens, with an explicit intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.TabMain;
import com.zalnelix.phone.android.qunaer.view.Main;

public class OpenTrainListener implements View.OnClickListener
{
	final Main activity;
	
	public OpenTrainListener(Main m)
	{
		activity = m;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
    	intent.setClass(activity, TabMain.class);
    	activity.startActivity(intent);		
	}
}
