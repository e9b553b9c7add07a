/*
 * Opens the detail screen for a tapped row of the agent list, passing that row's agent as a
 * serialized extra. The row position indexes AgentList.getAllAgents directly, so that list must
 * stay in step with the adapter's rows.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.huochepiao.AgentDetail;
import com.zalnelix.phone.android.huochepiao.AgentList;

import java.io.Serializable;

public class AgentItemClickListener implements AdapterView.OnItemClickListener {
	final AgentList agentList;
	
	public AgentItemClickListener(AgentList agentList) {
		this.agentList = agentList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			Intent action = new Intent();
			action.setClass(agentList, AgentDetail.class);
			action.putExtra("AgentInfo", (Serializable) AgentList.getAllAgents(agentList).get(position));
			agentList.startActivity(action);
		} catch (Exception ex) {
			// Any failure here is only logged and the tap does nothing, for example a position
			// past the list's end.
			Log.e("AgentList", ex.getMessage(), ex);
		}
	}
}
