/*
 * Loads one page of posts for the PostList screen, filtered by its search type, keyword, type,
 * province and city, from its current offset with its page size. onPreExecute sets the loading
 * flag and shows the footer's loading word, and doInBackground calls the manager's searchPosts.
 * onPostExecute appends the posts, refreshes the adapter and clears the loading flag on every
 * outcome.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.PostList;

import java.util.LinkedHashMap;

public class PostListLoadTask extends AsyncTask{
	final PostList list;
	
	public PostListLoadTask(PostList list) {
		this.list = list;
	}
	
	@Override
	protected Object doInBackground(Object[] params){
		return fetchPosts((String[]) params);
	}
	
	/**
	 * The loading flag set in onPreExecute stops PostListScrollListener from starting another
	 * load, so the offset read here stays fixed until showPosts advances it.
	 */
	protected PostInfoPage fetchPosts(String... params) {
		return PostList.getManager(list).searchPosts(PostList.getSearchType(list), PostList.getKeyword(list), PostList.getType(list), 
								PostList.getProvince(list), PostList.getCity(list), PostList.getStart(list), PostList.getPageSize(list));
	}
	
	@Override
    protected void onPostExecute(Object result) {
		showPosts((PostInfoPage) result);
	}
	
    protected void showPosts(PostInfoPage result) {
    	super.onPostExecute(result);
    	PostList.getFooterView(list).findViewById(R.id.LoadingWord).setVisibility(View.GONE);
    	if (result != null){
    		// The empty flag marks a page with nothing new, shown as "no more results".
    		if (!result.empty) {
    			// Each post adds one entry to the posts list and one display row to the data list,
    			// and moves the offset by one. For example, a page of 10 posts fetched from offset
    			// 20 leaves the offset at 30.
    			for (int i = 0; i < result.posts.length; i++){
    				PostList.getPosts(list).add(result.posts[i]);
    				LinkedHashMap<String, String> listitem = new LinkedHashMap<String, String>();
    				listitem.put("title", result.posts[i].title);
    				listitem.put("province", "省份：" + result.posts[i].province);
    				listitem.put("city", "城市：" + result.posts[i].city);
    				listitem.put("type", "类别：" + result.posts[i].type);
    				PostList.getDataList(list).add(listitem);
    				PostList.incrementStart(list);
    			}
    			Log.i("PostList", "onPostExecute contents:" + PostList.getDataList(list).toString());    			
    			PostList.getAdapter(list).notifyDataSetChanged();
    			Log.i("PostList", "onPostExecute start: " + PostList.getStart(list));
    		} else {
    			Toast.makeText(list, "没有更多结果", Toast.LENGTH_SHORT).show();
    		}	 
    	} else {
    		// A null page gets the network-failure toast, while a page marked empty gets the
    		// no-more-results toast instead.
    		Toast.makeText(list, "获取列表失败，请检查网络设置", Toast.LENGTH_SHORT).show(); 
    	}
    	PostList.setLoading(list, false);
    }
    
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		PostList.setLoading(list, true);
		PostList.getFooterView(list).findViewById(R.id.LoadingWord).setVisibility(View.VISIBLE);
	}
}
