/*
 * Starts a city search from the hot-list screen's search box. The input text is stored as the
 * screen's keyword; if it is non-empty, SearchResult opens with it as both city and title, type
 * "city". An empty box shows only a prompt toast, and exceptions are logged.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zalnelix.phone.android.trip.HotList;
import com.zalnelix.phone.android.trip.SearchResult;

public class HotListSearchClickListener implements OnClickListener {
	final HotList list;
	
	public HotListSearchClickListener(HotList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(View v) {
		try
		{
			Intent intent = new Intent();
			intent.setClass(list, SearchResult.class);
			// The keyword is stored before the emptiness check, so even an empty entry replaces
			// the previous keyword.
			HotList.setKeyword(list, HotList.getSearchInput(list).getText().toString());
			if (HotList.getKeyword(list) != null && !HotList.getKeyword(list).equals("")){
				intent.putExtra("atype", "HotList");
				intent.putExtra("type", "city");
				intent.putExtra("city", HotList.getKeyword(list));
				intent.putExtra("title", HotList.getKeyword(list));
				list.startActivity(intent);
			} else {
				Toast.makeText(list, "请输入搜索内容！", Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			Log.e("SearchList", e.getMessage(), e);
		}
	}
}
