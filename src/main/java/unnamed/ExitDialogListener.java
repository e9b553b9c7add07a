/*
 * Dialog button handler that closes the dialog and then ends the whole app by killing its own
 * process ID.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalnelix.phone.android.subway.StationListNearby;

public class ExitDialogListener implements DialogInterface.OnClickListener {
	final StationListNearby listActivity;

	public ExitDialogListener(StationListNearby listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
