/*
 * Opens the tapped list row's station page in the web map screen. The row position indexes the
 * StationInfo list, which LoadStationsTask fills in step with the displayed rows.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.subway.MapView;
import com.zalnelix.phone.android.subway.StationListNearby;
import com.zalnelix.phone.android.subway.bean.StationInfo;

public class StationItemClickListener implements AdapterView.OnItemClickListener {
	final StationListNearby listActivity;
	
	public StationItemClickListener(StationListNearby listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
            Intent intent = new Intent();
            intent.setClass(listActivity, MapView.class);
            // The URL is the prefix, city id, "/stainfo/sta_", station id and ".htm"; scale 60
            // matches the zoom MapWebViewClient uses for stainfo pages.
            String url = StationListNearby.getStationUrlPrefix(listActivity) 
            				+ ((StationInfo) StationListNearby.getResults(listActivity).get(position)).subway_cid
            				+ "/stainfo/sta_" 
            				+ ((StationInfo) StationListNearby.getResults(listActivity).get(position)).subway_staid
            				+ ".htm";
            intent.putExtra("url", url);
            intent.putExtra("scale", 60);
            listActivity.startActivity(intent);
        } catch (Exception e) {
        	// Any exception, such as a position past the end of the station list, is logged and
        	// nothing opens.
        	Log.e("StationListNearby", e.getMessage(), e);
        }
	}
}
