/*
 * Loads more agents by starting a fresh AgentListTask when the list's scroll state changes while
 * its last item is visible.
 */
package unnamed;

import android.widget.AbsListView;

import com.zalnelix.phone.android.huochepiao.AgentList;

public class AgentScrollListener implements AbsListView.OnScrollListener {
	final AgentList agentList;
	
	public AgentScrollListener(AgentList agentList) {
		this.agentList = agentList;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// This runs on each scroll state change, not on each scroll step, and loads nothing while
		// AgentList.isAutoLoad reports true.
		if ((view.getLastVisiblePosition() == view.getCount() - 1) && !AgentList.isAutoLoad(agentList)) {
			AgentListTask task = new AgentListTask(agentList);
			task.execute(new String[0]);
		}
	}
}
