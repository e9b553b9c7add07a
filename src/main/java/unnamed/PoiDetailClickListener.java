/*
 * Opens AgentDetail for the agent behind a tapped popup, matching the POI id against the ids in
 * the mode's agent list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.AgentDetail;
import com.zalnelix.phone.android.huochepiao.AroundMapMode;
import com.zalnelix.phone.android.huochepiao.bean.AgentInfo;

// Popup Window Layout的背景View的响应事件
// 用于当前POI的详细信息显示
class PoiDetailClickListener implements View.OnClickListener {
	final AroundPoiOverlay overlay;
	final AroundMapMode mode;
	final String poiId;

	PoiDetailClickListener(AroundPoiOverlay overlay, AroundMapMode mode, String poiId) {
		this.overlay = overlay;
		this.mode = mode;
		this.poiId = poiId;
	}

	public void onClick(View v) {
		int count = AroundMapMode.getAgents(mode).size();
		AgentInfo agentInfo = null;
		// The scan goes on after a match, so with duplicate ids the last one wins; with no match
		// the extra is null.
		for (int i = 0; i < count; i++) {

			if (poiId.equals(((AgentInfo) AroundMapMode.getAgents(mode).get(i)).id)) {
				agentInfo = (AgentInfo) AroundMapMode.getAgents(mode).get(i);
			}
		}
		Intent intent = new Intent(mode, AgentDetail.class);
		intent.putExtra("AgentInfo", agentInfo);
		mode.startActivity(intent);
	}
}
