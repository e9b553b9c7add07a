/*
 * Opens the station page for a tapped map popup. It finds the station whose id equals the POI id
 * and loads that station's page in the web map screen at scale 60.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.subway.AroundMapMode;
import com.zalnelix.phone.android.subway.MapView;
import com.zalnelix.phone.android.subway.bean.StationInfo;

class StationInfoClickListener implements View.OnClickListener {
	
	final PoiPopupOverlay overlay;
	final AroundMapMode mode;
	final String poiId;

	StationInfoClickListener(PoiPopupOverlay overlay, AroundMapMode mode, String poiId) {
		this.overlay = overlay;
		this.mode = mode;
		this.poiId = poiId;
	}

	@Override
	public void onClick(View v) {
		int size = AroundMapMode.getStations(mode).size();
		StationInfo selectedStation = null;
		// Every station is checked and the last match wins. The id must match a station, since the
		// URL below reads the found one.
		for (int i = 0; i < size; i++) {
			selectedStation = poiId.equals(((StationInfo) AroundMapMode
					.getStations(mode).get(i)).subway_staid) ? (StationInfo) AroundMapMode
					.getStations(mode).get(i)
					: selectedStation;
		}
		
		Intent intent = new Intent(mode, MapView.class);
		// For example, city id "3" and station id "12" give the prefix followed by
		// "3/stainfo/sta_12.htm".
		String url = overlay.mapMode.stationUrlPrefix
				+ selectedStation.subway_cid
				+ "/stainfo/sta_"
				+ selectedStation.subway_staid + ".htm";
		intent.putExtra("url", url);
		intent.putExtra("scale", 60);
		mode.startActivity(intent);
	}
}
