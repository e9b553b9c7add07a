/*
 * Dialog button handler that ends the app by killing its own process, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalnelix.phone.android.qunaer.view.GridviewMain;

public class GridMainExitDialogListener implements android.content.DialogInterface.OnClickListener
{
	final GridviewMain activity;
	
	public GridMainExitDialogListener(GridviewMain g)
	{
		activity = g;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
    {
        // No activity is finished first; the whole process stops at once.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
