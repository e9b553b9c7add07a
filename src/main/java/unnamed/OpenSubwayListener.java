/*
 * Click handler on Main that launches the subway package's TabMain, named by its full package
 * because it differs from the huochepiao and trip TabMain classes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.qunaer.view.Main;

public class OpenSubwayListener implements View.OnClickListener
{
	final Main activity;
	
	public OpenSubwayListener(Main m)
	{
		activity = m;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
    	intent.setClass(activity, com.zalnelix.phone.android.subway.TabMain.class);
    	activity.startActivity(intent);		
	}
}
