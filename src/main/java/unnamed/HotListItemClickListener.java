/*
 * Opens SearchResult for the tapped hot-list row. The row's "title" value is passed as both the
 * city and the screen title, with type "city" and origin tag "HotList". Any exception raised while
 * looking up the row or starting the activity is logged instead of propagating.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalnelix.phone.android.trip.HotList;
import com.zalnelix.phone.android.trip.SearchResult;

public class HotListItemClickListener implements OnItemClickListener {
	final HotList list;
	
	public HotListItemClickListener(HotList list) {
		this.list = list;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try
		{
			Intent intent = new Intent();
			intent.setClass(list, SearchResult.class);
			intent.putExtra("atype", "HotList");
			intent.putExtra("type", "city");
			intent.putExtra("city", HotList.getHotItems(list).get(position).get("title"));
			intent.putExtra("title", HotList.getHotItems(list).get(position).get("title"));
			list.startActivity(intent);
		}
		catch (Exception e)
		{
			Log.e("SearchList", e.getMessage(), e);
		}
	}
}
