/*
 * Passes each click to SearchList.onSearchRequested, the Activity hook for starting a search.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.huochepiao.SearchList;

public class SearchClickListener implements View.OnClickListener {
	final SearchList list;

	public SearchClickListener(SearchList list) {
		this.list = list;
	}

	public void onClick(View arg0) {
		list.onSearchRequested();
	}

}
