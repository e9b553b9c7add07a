package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.graphics.Color;
import android.view.View;

import com.zalnelix.phone.android.hotel.HotelDetail;

/**
 * Map tab of the hotel detail screen. It shows the web container and loads the map page while the
 * pending flag is set.
 */
public class HotelMapTabListener implements View.OnClickListener {

	final HotelDetail detail;

	public HotelMapTabListener(HotelDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// Resets every tab style first, then highlights this tab and shows the web container.
		HotelDetail.updateTabs(detail);
		HotelDetail.getMapTab(detail).setBackgroundResource(R.drawable.tab_bg_right_down);
		HotelDetail.getMapTab(detail).setTextColor(Color.WHITE);
		HotelDetail.getContentLayout(detail).removeAllViews();
		HotelDetail.getContentLayout(detail).addView(HotelDetail.getWebContainer(detail));
		// The pending flag is cleared before loading, so the page loads once per time it is set.
		// The map URL must end in "?" or "&", giving e.g. "...lat=39.9&lng=116.4".
		if (HotelDetail.isMapPending(detail)) {
			HotelDetail.setMapPending(detail, false);
			// This listener only shows the loading dialog and never dismisses it.
			HotelDetail.getLoadingDialog(detail).show();
			// The detail response must be present before the first map tap, because its
			// coordinates are read here.
			HotelDetail.getWebView(detail).loadUrl(HotelDetail.getMapUrl(detail)
					+ "lat=" + HotelDetail.getDetailResponse(detail).Latitude + "&lng="
					+ HotelDetail.getDetailResponse(detail).Longitude);
		}
	}
}
