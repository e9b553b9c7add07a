/*
 * Lets the user choose one of the shown agent's phone numbers in a single-choice dialog and hands
 * the choice to DialChoiceListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.AgentDetail;

public class DialClickListener implements View.OnClickListener {
	final AgentDetail agentDetail;
	
	public DialClickListener(AgentDetail agentDetail) {
		this.agentDetail = agentDetail;
	}

	@Override
	public void onClick(View v) {
		Log.i("AgentDetail", "dial");
		try {
			// A null or empty ticket_phone shows a toast, and so does any exception below, which
			// is also logged.
			if (AgentDetail.getAgentInfo(agentDetail).ticket_phone == null || AgentDetail.getAgentInfo(agentDetail).ticket_phone.equals("")) {
				Toast.makeText(agentDetail, "暂无电话号码，请等候数据更新！", Toast.LENGTH_SHORT).show();
			} else {
				// Numbers are split on single spaces, so "123 456" gives two choices. The array is
				// stored before the dialog is built because DialChoiceListener reads it back by
				// index.
				AgentDetail.setPhoneNumbers(agentDetail, AgentDetail.getAgentInfo(agentDetail).ticket_phone.split(" "));
				new AlertDialog.Builder(agentDetail).setTitle("请选择要拨打的号码").setSingleChoiceItems(AgentDetail.getPhoneNumbers(agentDetail), -1, new DialChoiceListener(this)).show();
			}
		} catch (Exception e) {
			Log.e("AgentDetail", e.getMessage(), e);
			Toast.makeText(agentDetail, "暂无电话号码，请等候数据更新！", Toast.LENGTH_SHORT).show();
		}
	}
}
