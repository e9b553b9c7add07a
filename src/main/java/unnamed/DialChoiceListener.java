/*
 * Opens the dialer pre-filled with the number the user picked in the dialog built by
 * DialClickListener, without placing the call.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.AgentDetail;

class DialChoiceListener implements DialogInterface.OnClickListener {
	final DialClickListener parent;

	DialChoiceListener(DialClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// which indexes the array DialClickListener stored just before building the dialog, so
		// both use the same order.
		Log.i("AgentDetail", "dial: " + AgentDetail.getPhoneNumbers(parent.agentDetail)[which]);
		Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AgentDetail.getPhoneNumbers(parent.agentDetail)[which]));
		parent.agentDetail.startActivity(in);
	}
}
