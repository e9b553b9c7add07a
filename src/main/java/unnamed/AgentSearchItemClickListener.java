package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.huochepiao.AgentDetail;
import com.zalnelix.phone.android.huochepiao.SearchList;

import java.io.Serializable;

/**
 * Opens the detail screen for the tapped search result.
 */
public class AgentSearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchList list;

	public AgentSearchItemClickListener(SearchList list) {
		this.list = list;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
			Intent intent = new Intent();
			intent.setClass(list, AgentDetail.class);
			// The list position indexes the result list directly, so rows and results must stay in
			// step.
			intent.putExtra("AgentInfo", (Serializable) SearchList.getResultList(list).get(position));
			list.startActivity(intent);
		} catch (Exception e) {
			Log.e("SearchList", e.getMessage(), e);
		}
	}
}
