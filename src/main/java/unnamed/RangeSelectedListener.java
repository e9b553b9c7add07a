/*
 * Reloads the agent list when the user picks a different search range from the spinner.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.huochepiao.AgentList;

public class RangeSelectedListener implements AdapterView.OnItemSelectedListener {
	final AgentList agentList;
	
	public RangeSelectedListener(AgentList agentList) {
		this.agentList = agentList;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Log.i("AgentList", "range_spinner: " + AgentList.getRangeLabels(agentList)[position]);
		// Labels and values are read at the same position, so both arrays must follow the
		// spinner's entry order; choosing the range already in use skips the reload.
		if (!AgentList.getRangeKm(agentList).equals(AgentList.getRangeValues(agentList)[position])) {
			AgentList.setRangeKm(agentList, AgentList.getRangeValues(agentList)[position]);
			// The old agents are cleared and the adapter told before the task starts, so rows from
			// the previous range do not stay on screen.
			AgentList.getAgentData(agentList).clear();
			AgentList.getAllAgents(agentList).clear();
			AgentList.getAgentAdapter(agentList).notifyDataSetChanged();
			
			AgentListTask task = new AgentListTask(agentList);
			task.execute(new String[0]);
		}
		parent.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
