/*
 * Shows agent POIs on the map for an AroundMapMode screen and builds the popup for the selected
 * one. onTap stores the selected index and centres the map on that POI, and getLayoutParam and the
 * popup methods then read that index or the tapped item. The screen is reached through a soft
 * reference, so the popup methods return null once it has been cleared.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.huochepiao.AroundMapMode;
import com.zalnelix.phone.android.huochepiao.R;
import com.sydedex.mapapi.MapView;
import com.sydedex.mapapi.PoiItem;
import com.sydedex.mapapi.PoiOverlay;

import java.lang.ref.SoftReference;
import java.util.List;

public class AroundPoiOverlay extends PoiOverlay {
	private SoftReference modeRef = null;

	// 当前选中的POI索引
	private int selectedIndex = 0;
	// 标记物的高度
	private int markerHeight = 0;

	public AroundPoiOverlay(Drawable drawable, List poiList, AroundMapMode mode) {
		// 调用父类方法
		super(drawable, poiList);
		// The marker height lifts the popup so its bottom sits on top of the marker rather than
		// over it.
		markerHeight = drawable.getIntrinsicHeight();
		modeRef = new SoftReference(mode);
	}

	public void addToMap(MapView mapView) {
		super.addToMap(mapView);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Positions the popup at selectedIndex, not at the index argument.
	 */
	protected MapView.LayoutParams getLayoutParam(int index) {
		return new MapView.LayoutParams(
				// 布局的宽度
				ViewGroup.LayoutParams.WRAP_CONTENT,
				// 布局的高度
				ViewGroup.LayoutParams.WRAP_CONTENT,
				// 布局对应的POI GeoPoint
				getItem(selectedIndex).getPoint(),
				// x方向偏移
				0,
				// y方向逆向的标记物高度
				-markerHeight,
				// 对齐方式为底部居中
				81);
	}

	protected Drawable getPopupBackground() {
		AroundMapMode mode = (AroundMapMode) modeRef.get();
		if (mode == null) {
			return null;
		} else {
			// 返回CallOut Window的background
			return mode.getResources().getDrawable(R.drawable.popbox);
		}
	}

	protected Drawable getPopupMarker(PoiItem poiItem) {
		return super.getPopupMarker(poiItem);

	}

	protected View getPopupView(PoiItem poiItem) {
		AroundMapMode mode = (AroundMapMode) modeRef.get();
		if (mode == null) {
			return null;
		} else {
			View view = mode.getLayoutInflater().inflate(
					R.layout.popup, null);

			TextView markerText = (TextView) view.findViewById(R.id.title);
			TextView markerAddress = (TextView) view.findViewById(R.id.snippet);

			markerText.setText(poiItem.getTitle());

			String snippet = poiItem.getSnippet();

			// An empty or missing snippet is shown as a fixed placeholder.
			if (snippet == null || snippet.length() == 0) {
				snippet = "中国";
			}

			markerAddress.setText(snippet);

			String id = poiItem.getPoiId();
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.popup_inside);
			// Tapping the popup opens the detail screen for the agent whose id matches this POI.
			layout.setOnClickListener(new PoiDetailClickListener(this, mode, id));

			return view;
		}
	}

	protected boolean onTap(int index) {
		// 设置当前选中索引值
		selectedIndex = index;
		AroundMapMode mode = (AroundMapMode) modeRef.get();
		if (mode != null) {
			// 根据当前索引值，获取POIItem相应的GeoPoint，然后将地图中心点移至该POI
			mode.mapController.animateTo(getItem(index).getPoint());
		}

		// 调用父类方法
		return super.onTap(index);
	}
}
