/*
 * Loads the next page of stored favorites for the Favorite screen on a background thread.
 * onPreExecute sets the loading flag and shows the footer's loading word. doInBackground gives the
 * helper the current offset, the page size and the screen's favorites list, and gets back how many
 * rows came. onPostExecute reads those new rows from the list, builds display maps, advances the
 * offset, refreshes the adapter and clears the loading flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.Favorite;

import java.util.LinkedHashMap;

public class TripFavoriteLoadTask extends AsyncTask {
	final Favorite favorite;
	
	public TripFavoriteLoadTask(Favorite favorite) {
		this.favorite = favorite;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadFavorites((String[]) params);
	}
	
	protected Integer loadFavorites(String... params) {
		return Favorite.getHelper(favorite).queryFavorites(Favorite.getStart(favorite), Favorite.getPageSize(favorite), Favorite.getFavorites(favorite));
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showLoadResult((Integer) result);
	}
	
	protected void showLoadResult(Integer result) {
		super.onPostExecute(result);
   		Favorite.getFooterView(favorite).findViewById(R.id.LoadingWord).setVisibility(View.GONE);
   		if (result != 0){			
			// Rows are read by absolute index, so the favorites list must already hold every
			// earlier page. For example, offset 20 with a result of 10 reads indexes 20 to 29.
			for (int i = Favorite.getStart(favorite); i < Favorite.getStart(favorite) + result; i++){
				LinkedHashMap<String, String> listitem = new LinkedHashMap<String, String>();
				listitem.put("title", Favorite.getFavorites(favorite).get(i).title);
				listitem.put("province", "省份：" + Favorite.getFavorites(favorite).get(i).province);
				listitem.put("city", "城市：" + Favorite.getFavorites(favorite).get(i).city);
				listitem.put("type", "类别：" + Favorite.getFavorites(favorite).get(i).type);
				Favorite.getItems(favorite).add(listitem);
			}			
			// The offset moves only after the loop, because the loop bounds read the old offset on
			// every pass; the example above ends at offset 30.
			Favorite.increaseStart(favorite, result);
			Log.i("Favorite", "onPostExecute contents:" + Favorite.getItems(favorite).toString());			
			Favorite.getAdapter(favorite).notifyDataSetChanged();
			Log.i("Favorite", "onPostExecute start: " + Favorite.getStart(favorite));
   		} else {
   			if (Favorite.getStart(favorite) == 0) { // initial load with no results
				Toast.makeText(favorite, "您还没有收藏！", Toast.LENGTH_SHORT).show(); 				
			} else { // no more results
				Toast.makeText(favorite, "没有更多结果！", Toast.LENGTH_SHORT).show();
			}
		}
		Favorite.setLoading(favorite, false);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Favorite.setLoading(favorite, true);
		Favorite.getFooterView(favorite).findViewById(R.id.LoadingWord).setVisibility(View.VISIBLE);		
	}
}
