/*
 * Starts a keyword search from the search-list screen. The input box text is stored as the
 * screen's keyword; if it is non-empty, PostList opens with type "search", search type "keyword",
 * the keyword, and a title that puts the keyword in quotes before a results suffix. An empty box
 * shows a prompt toast, and exceptions are logged.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zalnelix.phone.android.trip.PostList;
import com.zalnelix.phone.android.trip.SearchList;

public class SearchListSearchClickListener implements OnClickListener {
	final SearchList list;
	
	public SearchListSearchClickListener(SearchList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(View v) {
		try
		{
			Intent intent = new Intent();
			intent.setClass(list, PostList.class);
			// The keyword is stored before the emptiness check, so even an empty entry overwrites
			// the previous keyword.
			SearchList.setKeyword(list, SearchList.getKeywordInput(list).getText().toString());
			
			if (SearchList.getKeyword(list) != null && !SearchList.getKeyword(list).equals("")){
				intent.putExtra("atype", "SearchList");
				intent.putExtra("type", "search");
				intent.putExtra("searchtype", "keyword");
				intent.putExtra("keyword", SearchList.getKeyword(list));
				intent.putExtra("title", "“" + SearchList.getKeyword(list) + "”的搜索结果");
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
