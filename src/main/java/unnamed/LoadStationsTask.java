/*
 * Loads the next page of nearby subway stations on a background thread and appends them to the
 * list screen. onPreExecute marks the screen busy, locks the range spinner and shows the footer
 * progress. doInBackground queries with the stored "lat,lng" keyword and range. onPostExecute then
 * adds the rows and releases busy and the spinner through showStations. The StationInfo list and
 * the display-map list grow together, so a row position maps straight to its station object.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;

import com.zalnelix.phone.android.subway.StationListNearby;

import java.util.HashMap;

public class LoadStationsTask extends AsyncTask<String, Void, StationListResult> {
	final StationListNearby listActivity;
	
	LoadStationsTask(StationListNearby listActivity) {
		this.listActivity = listActivity;
	}
	
    /**
     * The offset is the number of rows already shown and the page size is 10, so with 20 rows the
     * next query asks for rows 20 to 29.
     */
    protected StationListResult queryStations(String... params) {
    	return StationListNearby.getStationQuery(listActivity).queryStationListByCoords(StationListNearby.getSearchKeyword(listActivity), 
    			StationListNearby.getRange(listActivity), StationListNearby.getStations(listActivity).size(), 10);
    }
    
    protected void showStations(StationListResult result) {
		super.onPostExecute(result);
		
		StationListNearby.getFooterView(listActivity).findViewById(R.id.mp).setVisibility(View.GONE);
		if (result != null) {
			if (result.noMore) {
				Toast.makeText(listActivity, "没有更多结果", Toast.LENGTH_SHORT).show();
			} else {
				for (int i = 0; i < result.stations.length; i++) {
					StationListNearby.getResults(listActivity).add(result.stations[i]);
					HashMap map = new HashMap();
					map.put("name", result.stations[i].subway_sname);
					map.put("line", "线路：" + result.stations[i].subway_metro + "-" + result.stations[i].subway_lname);
					map.put("city", "城市：" + result.stations[i].subway_cname);
					if (result.stations[i].bbdtek_distance != null) {
						// Distances of 1 or more use the km format; smaller ones are multiplied to
						// metres first, so "0.35" becomes 350 before the metre format.
						float f = Float.parseFloat(result.stations[i].bbdtek_distance);
						if (f >= 1) {
							map.put("distance", "距离：" + StationListNearby.getDistanceFormat(listActivity).format(f) + "Km");
						} else {
							map.put("distance", "距离：" + StationListNearby.getShortDistanceFormat(listActivity).format(f * 1000) + "m");
						}
					} else {
						map.put("distance", "距离：暂无数据");
					}
					StationListNearby.getStations(listActivity).add(map);
				}
				Log.i("StationListNearby", "onPostExecute contents:" + StationListNearby.getStations(listActivity).toString());
				StationListNearby.getListAdapter(listActivity).notifyDataSetChanged();
			}
		} else {
			Toast.makeText(listActivity, "获取列表失败，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
		
		// Reached on each of the three outcomes (no more, rows added, failure), so the busy flag
		// set in onPreExecute is released here.
		StationListNearby.setBusy(listActivity, false);
		StationListNearby.getDistanceSpinner(listActivity).setClickable(true);
	}
    
	@Override
	protected StationListResult doInBackground(String... keywords) {
		return queryStations(keywords);
	}

	@Override
	protected void onPostExecute(StationListResult result) {
		showStations(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		StationListNearby.setBusy(listActivity, true);
		StationListNearby.getDistanceSpinner(listActivity).setClickable(false);
		StationListNearby.getFooterText(listActivity).setText("载入中，请稍候！");
		StationListNearby.getFooterView(listActivity).findViewById(R.id.mp).setVisibility(View.VISIBLE);
	}
}
