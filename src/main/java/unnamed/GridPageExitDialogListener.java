/*
 * Dialog button handler for the paged grid screen that ends the app by killing its own process,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalnelix.phone.android.qunaer.view.GridviewPageMain;

public class GridPageExitDialogListener implements android.content.DialogInterface.OnClickListener
{
	final GridviewPageMain activity;
	
	public GridPageExitDialogListener(GridviewPageMain g)
	{
		activity = g;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
    {
        // Killing the process ends every activity at once, without finishing them first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
