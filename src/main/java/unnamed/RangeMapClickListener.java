/*
 * Opens the map screen with the current address, the search range and every loaded agent, unless
 * AgentList.isAutoLoad reports true, in which case a loading toast appears.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.AgentList;
import com.zalnelix.phone.android.huochepiao.AroundMapMode;
import com.zalnelix.phone.android.huochepiao.R;

public class RangeMapClickListener implements View.OnClickListener {
	final AgentList agentList;
	
	public RangeMapClickListener(AgentList agentList) {
		this.agentList = agentList;
	}

	@Override
	public void onClick(View v) {
		if (!AgentList.isAutoLoad(agentList)) {
			Intent action = new Intent(agentList, AroundMapMode.class);
			action.putExtra("currentAddress", AgentList.getCurrentAddress(agentList));
			// This is the same range value that RangeSelectedListener sets from the chosen spinner
			// entry.
			action.putExtra("range", AgentList.getRangeKm(agentList));
			action.putExtra("agent_list", AgentList.getAllAgents(agentList));
			agentList.startActivity(action);
		} else {
			Toast.makeText(agentList, R.string.onloading_tip, Toast.LENGTH_SHORT).show();
		}
	}
}
