/*
 * Loads the next page of favorites from the database in the background and appends them as display
 * rows to the Favorite list. onPreExecute sets autoLoad and shows the footer progress bar. The
 * load asks the db helper for up to 10 entries, passing the details list that receives them, and
 * handleResult turns the new details into maps and clears autoLoad. The row list and the details
 * list must stay index-aligned, since the row count serves both as the query offset and as the
 * start of the copy.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.Favorite;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.huochepiao.bean.AgentInfo;

import java.util.HashMap;

public class FavoriteLoadTask extends AsyncTask {
	final Favorite favorite;

	public FavoriteLoadTask(Favorite favorite) {
		super();
		this.favorite = favorite;
	}

	/**
	 * With 20 rows already shown, this asks for entries from offset 20 on, at most 10 of them, and
	 * returns the helper's count.
	 */
	protected Integer queryAgents(String... params) {
		return Favorite.getDbHelper(favorite).loadFavorites(
				Favorite.getFavorites(favorite).size(), 10,
				Favorite.getFavoriteDetails(favorite));

	}

	protected void handleResult(Integer result) {
		super.onPostExecute(result);
		Favorite.getFooterView(favorite).findViewById(R.id.progress_bar)
				.setVisibility(View.GONE);
		// A zero count means nothing new was found; the toast then differs between an empty
		// favorites list and the end of a longer one.
		if (result != 0) {
			// Adds a row for each entry in the details list past the rows already shown.
			for (int i = Favorite.getFavorites(favorite).size(); i < Favorite.getFavoriteDetails(favorite).size(); i++) {
				HashMap item = new HashMap();
				item.put("name",
						((AgentInfo) Favorite.getFavoriteDetails(favorite).get(i)).ticket_name);
				// A null or empty address, time or phone falls back to 暂无 after its label.
				item.put(
						"address",
						"地址："
								+ (((AgentInfo) Favorite.getFavoriteDetails(favorite)
										.get(i)).ticket_address != null && !((AgentInfo) Favorite
										.getFavoriteDetails(favorite).get(i)).ticket_address
										.equals("") ? ((AgentInfo) Favorite
										.getFavoriteDetails(favorite).get(i)).ticket_address
										: "暂无"));
				item.put(
						"time",
						"售票时间："
								+ (((AgentInfo) Favorite.getFavoriteDetails(favorite)
										.get(i)).ticket_time != null && !((AgentInfo) Favorite
										.getFavoriteDetails(favorite).get(i)).ticket_time
										.equals("") ? ((AgentInfo) Favorite
										.getFavoriteDetails(favorite).get(i)).ticket_time
										: "暂无"));
				item.put(
						"phone",
						"订票电话："
								+ (((AgentInfo) Favorite.getFavoriteDetails(favorite)
										.get(i)).ticket_phone != null && !((AgentInfo) Favorite
										.getFavoriteDetails(favorite).get(i)).ticket_phone
										.equals("") ? ((AgentInfo) Favorite
										.getFavoriteDetails(favorite).get(i)).ticket_phone
										: "暂无"));
				Favorite.getFavorites(favorite).add(item);
			}
			Log.i("Favorite", "onPostExecute contents:"
					+ Favorite.getFavorites(favorite).toString());
			Favorite.getFavoriteAdapter(favorite).notifyDataSetChanged();
		} else if (Favorite.getFavorites(favorite).size() == 0)
			Toast.makeText(favorite, "您还没有收藏！", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(favorite, "没有更多结果", Toast.LENGTH_SHORT).show();
		Favorite.setAutoLoad(favorite, false);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return queryAgents((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Integer) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Favorite.setAutoLoad(favorite, true);
		Favorite.getFooterView(favorite).findViewById(R.id.progress_bar)
				.setVisibility(View.VISIBLE);
	}

}
