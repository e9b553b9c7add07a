/*
 * Toggles whether the shown agent is a favorite, storing the change through AgentDetail's database
 * helper and updating the favorite button's label.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.AgentDetail;
import com.zalnelix.phone.android.huochepiao.R;

public class FavoriteClickListener implements View.OnClickListener {
	final AgentDetail agentDetail;
	
	public FavoriteClickListener(AgentDetail agentDetail) {
		this.agentDetail = agentDetail;
	}

	@Override
	public void onClick(View v) {
		// The favorite state is read again from the database on every click, so the toggle follows
		// what is stored rather than what the button shows.
		AgentDetail.setFavorited(agentDetail, AgentDetail.getDbHelper(agentDetail).isFavorite(AgentDetail.getAgentInfo(agentDetail).id));
		if (!AgentDetail.isFavorited(agentDetail)) {
			Log.i("AgentDetail", "add_favorite");
			if (AgentDetail.getDbHelper(agentDetail).addFavorite(AgentDetail.getAgentInfo(agentDetail))) {
				// The label changes only when the database call reports success; on failure the
				// button keeps its text and a retry toast appears.
				AgentDetail.getFavoriteButton(agentDetail).setText(R.string.text_favorite);
				Toast.makeText(agentDetail, "收藏成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(agentDetail, "收藏失败，请重试", Toast.LENGTH_SHORT).show();
			}
		} else {
			if (AgentDetail.getDbHelper(agentDetail).removeFavorite(AgentDetail.getAgentInfo(agentDetail).id)) {
				AgentDetail.getFavoriteButton(agentDetail).setText(R.string.text_unfavorite);
				Toast.makeText(agentDetail, "取消收藏成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(agentDetail, "取消收藏失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
