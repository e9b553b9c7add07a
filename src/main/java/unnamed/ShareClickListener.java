/*
 * Shares the shown agent through a text message whose body names the agent and, when set, its
 * address and phone number.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.AgentDetail;

public class ShareClickListener implements View.OnClickListener {
	final AgentDetail agentDetail;
	
	public ShareClickListener(AgentDetail agentDetail) {
		this.agentDetail = agentDetail;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// A null address is left out, and a null phone ends the text with a full stop instead
			// of the call hint; an empty string is not null, so it still brings in the surrounding
			// words.
			intent.putExtra("sms_body", "Hi！我用“示例旅行”的“全国火车代售点”发现一家火车代售点:" + AgentDetail.getAgentInfo(agentDetail).ticket_name
						+ (AgentDetail.getAgentInfo(agentDetail).ticket_address != null ? "，在" + AgentDetail.getAgentInfo(agentDetail).ticket_address : "")
						+ (AgentDetail.getAgentInfo(agentDetail).ticket_phone != null ? "，你也可以拨打他们的电话" + AgentDetail.getAgentInfo(agentDetail).ticket_phone + "订票哦！" : "。"));
			// If no app handles this message type, startActivity throws and the failure toast
			// appears.
			intent.setType("vnd.android-dir/mms-sms");
			agentDetail.startActivity(intent);
		} catch (Exception e) {
			Log.e("AgentDetail", e.getMessage(), e);
			Toast.makeText(agentDetail, "分享失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
