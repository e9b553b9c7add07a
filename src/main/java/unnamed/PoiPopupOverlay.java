/*
 * Map overlay of station POIs that shows a popup above the tapped marker. onTap records the
 * selected index and centres the map on that item. The popup layout, background and view are then
 * built for that index, and RouteQueryTask later reads the same index. The screen used to inflate
 * views is held through a soft reference, so the popup methods return null once it has been
 * collected.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.subway.AroundMapMode;
import com.sydedex.mapapi.MapView;
import com.zalnelix.phone.android.huochepiao.R;
import com.sydedex.mapapi.PoiItem;
import com.sydedex.mapapi.PoiOverlay;

import java.lang.ref.SoftReference;
import java.util.List;

public class PoiPopupOverlay extends PoiOverlay {
	final AroundMapMode mapMode;
	private SoftReference modeRef = null;
	private int selectedIndex = 0;
	/**
	 * Marker height in pixels, taken from the default marker and used to lift the popup above the
	 * marker point.
	 */
	private int markerHeight = 0;

	public PoiPopupOverlay(AroundMapMode mapMode, Drawable defaultMarker, List itemList, AroundMapMode mode) {
		super(defaultMarker, itemList);
		this.mapMode = mapMode;
		this.markerHeight = defaultMarker.getIntrinsicHeight();
		modeRef = new SoftReference(mode);
	}

	@Override
	public void addToMap(MapView mapView) {
		super.addToMap(mapView);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	protected MapView.LayoutParams getLayoutParam(int i) {
		// wrap content, placed above the marker and centered at its bottom (81 = bottom | horizontal center)
		return new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, 
				getItem(selectedIndex).getPoint(), 0, -markerHeight,
                81);
	}

	@Override
	protected Drawable getPopupBackground() {
		AroundMapMode mode = (AroundMapMode) modeRef.get();
		if (mode == null)
			return null;
		
		return mode.getResources().getDrawable(R.drawable.tip_pointer_button);
	}

	@Override
	protected Drawable getPopupMarker(PoiItem item) {
		return super.getPopupMarker(item);
	}

	@Override
	protected View getPopupView(PoiItem item) {
		AroundMapMode mode = (AroundMapMode) modeRef.get();
		if (mode == null)
			return null;
		
		View popUpView = mode.getLayoutInflater().inflate(
				R.layout.popup, null);
		TextView text = (TextView) popUpView
				.findViewById(R.id.title);
		TextView snippetTextView = (TextView) popUpView
				.findViewById(R.id.snippet);

		text.setText(item.getTitle());
		String snippet = item.getSnippet();
		// A null or empty snippet falls back to a fixed text, so the second line is not left
		// blank.
		if (snippet == null || snippet.length() == 0 ) {
			snippet = "中国";
		}
		snippetTextView.setText(snippet);
		// The POI id handed to the click listener is matched against station ids to open that
		// station's page.
		String id = item.getPoiId();
		((LinearLayout) popUpView.findViewById(R.id.popup_inside)).setOnClickListener(new StationInfoClickListener(this, mode, id));
		return popUpView;
	}

	@Override
	protected boolean onTap(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		AroundMapMode mode = (AroundMapMode) modeRef.get();
		if (mode != null)
		mode.mapController.animateTo(getItem(selectedIndex).getPoint());
		// The index is stored before super.onTap so the popup built for this tap is placed at the
		// new item.
		return super.onTap(selectedIndex);
	}
}
