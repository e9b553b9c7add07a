/*
 * Dismisses the exit dialog, then kills the app's own process outright rather than finishing its
 * screens.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Process;

import com.zalnelix.phone.android.huochepiao.AgentList;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
	final AgentList agentList;
	
	public ExitConfirmListener(AgentList agentList) {
		this.agentList = agentList;
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
		dlg.dismiss();
		Process.killProcess(Process.myPid());
	}
}
