/*
 * Opens the map screen with the agents from AgentDetail.getAgents when the shown agent has
 * coordinates, and shows a toast otherwise.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.AgentDetail;
import com.zalnelix.phone.android.huochepiao.AroundMapMode;

public class AgentMapClickListener implements View.OnClickListener {
	final AgentDetail agentDetail;
	
	public AgentMapClickListener(AgentDetail agentDetail) {
		this.agentDetail = agentDetail;
	}

	@Override
	public void onClick(View v) {
		// Coordinates count as missing only when null or exactly the text "0.000000,0.000000"; any
		// other text, even another way of writing zero, goes on to the map.
		if (AgentDetail.getAgentInfo(agentDetail).coords == null || AgentDetail.getAgentInfo(agentDetail).coords.equals("0.000000,0.000000")) {
			Toast.makeText(agentDetail, "暂时没有代售点位置信息，我们会及时更新数据!", Toast.LENGTH_SHORT).show();
		} else {
			try {
				Intent action = new Intent(agentDetail, AroundMapMode.class);
				action.putExtra("agent_list", AgentDetail.getAgents(agentDetail));
				agentDetail.startActivity(action);
			} catch (Exception e) {
				Log.e("AgentDetail", e.getMessage(), e);
				Toast.makeText(agentDetail, "调用地图程序出错！", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
