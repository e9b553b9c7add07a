/*
 * Opens SearchResult for the tapped row of the search-list screen. The row's "title" is passed as
 * both the province and the screen title, with type "province" and origin "SearchList". Any
 * exception raised while looking up the row or starting the activity is logged.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalnelix.phone.android.trip.SearchList;
import com.zalnelix.phone.android.trip.SearchResult;

public class SearchListItemClickListener implements OnItemClickListener {
	final SearchList list;
	
	public SearchListItemClickListener(SearchList list) {
		this.list = list;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try
		{
			Intent intent = new Intent();
			intent.setClass(list, SearchResult.class);
			intent.putExtra("atype", "SearchList");
			intent.putExtra("type", "province");
			intent.putExtra("province", SearchList.getResults(list).get(position).get("title"));
			intent.putExtra("title", SearchList.getResults(list).get(position).get("title"));
			list.startActivity(intent);
		}
		catch (Exception e)
		{
			Log.e("SearchList", e.getMessage(), e);
		}
	}
}
