/*
 * Starts the search again: it resets the count text, clears the loaded agents and runs an
 * AgentLocateTask with "network", unless AgentList.isAutoLoad reports true.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.AgentList;
import com.zalnelix.phone.android.huochepiao.R;

public class RefreshClickListener implements View.OnClickListener {
	final AgentList agentList;
	
	public RefreshClickListener(AgentList agentList) {
		this.agentList = agentList;
	}

	@Override
	public void onClick(View v) {
		if (!AgentList.isAutoLoad(agentList)) {
			AgentList.getCountText(agentList).setText(R.string.count_agent_tip);
			// Clearing first leaves the list empty while the locate task runs.
			AgentList.getAgentData(agentList).clear();
			AgentList.getAllAgents(agentList).clear();
			AgentList.getAgentAdapter(agentList).notifyDataSetChanged();
			AgentLocateTask task = new AgentLocateTask(agentList);
			task.execute(new String[] { "network" });
		} else {
			Toast.makeText(agentList, R.string.onloading_tip, Toast.LENGTH_SHORT).show();
		}
	}
}
