/*
 * A map overlay of hotel points that shows a popup above the selected marker. onTap records the
 * tapped index, pans the map to its point and then defers to the base overlay. getPopupView builds
 * the popup from an item's title and snippet, and getLayoutParam places it one marker height above
 * the selected item's point. The owning map screen is held through a soft reference, and each
 * method that needs it returns null or skips its work once the reference is cleared.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.hotel.HotelMapMode;
import com.zalnelix.phone.android.huochepiao.R;
import com.sydedex.mapapi.MapView;
import com.sydedex.mapapi.PoiItem;
import com.sydedex.mapapi.PoiOverlay;

import java.lang.ref.SoftReference;
import java.util.List;

public class HotelPoiOverlay extends PoiOverlay
{
	// inner fields=============================================================

	private SoftReference<HotelMapMode> modeRef = null;
	/**
	 * Index of the last tapped item. It starts at 0, so popup placement uses the first item until
	 * a tap.
	 */
	private int selectedIndex = 0;
	/**
	 * The marker drawable's intrinsic height, used as the popup's upward pixel offset.
	 */
	private int markerHeight = 0;

	// constructors=============================================================

	public HotelPoiOverlay(Drawable marker, List<PoiItem> pois, HotelMapMode mode)
	{
		super(marker, pois);
		this.markerHeight = marker.getIntrinsicHeight();
		this.modeRef = new SoftReference<HotelMapMode>(mode);
	}

	// accessor & mutator-----------------------------------------------------

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	// overrides PoiOverlay---------------------------------------------------

	@Override
	public void addToMap(MapView mapview)
	{
		super.addToMap(mapview);
	}

	@Override
	protected MapView.LayoutParams getLayoutParam(int position)
	{
		// The position argument is ignored and the popup anchors to selectedIndex, so onTap must
		// set that index before layout.
		return new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, getItem(selectedIndex).getPoint(),
		    0, -markerHeight,
		    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM); // showing poup view above selected maker
	}

	@Override
	protected Drawable getPopupBackground()
	{
		HotelMapMode mode = modeRef.get();
		return (mode == null) ? null : mode.getResources()
		    .getDrawable(R.drawable.tip_pointer_button);
	}

	@Override
	protected Drawable getPopupMarker(PoiItem item)
	{
		return super.getPopupMarker(item);
	}

	@Override
	protected View getPopupView(PoiItem item)
	{
		HotelMapMode mode = modeRef.get();
		if (mode == null)
			return null;

		LayoutInflater inflator = mode.getLayoutInflater();
		// Inflated with a null parent, so the root's own layout params are not applied;
		// getLayoutParam supplies the placement on the map.
		View popView = inflator.inflate(R.layout.popup, null);

		//set data into the UI
		TextView textName = (TextView) popView.findViewById(R.id.title);
		TextView textAddr = (TextView) popView.findViewById(R.id.snippet);
		textName.setText(item.getTitle());
		String str = item.getSnippet();
		// A null or empty snippet falls back to a fixed placeholder text.
		str = (str == null || str.length() == 0) ? "中国" : str;
		textAddr.setText(str);

		//setup the button listener
		LinearLayout linePop = (LinearLayout) popView.findViewById(R.id.popup_inside);
		// The listener gets this overlay rather than the item; its onClick body is empty, so a tap
		// on the popup has no effect.
		linePop.setOnClickListener(new PoiPopupClickListener(this));

		return popView;
	}

	@Override
	protected boolean onTap(int index)
	{
		// The index is set before the base onTap runs, so any popup laid out during that call is
		// anchored to this item.
		selectedIndex = index;
		HotelMapMode mode = modeRef.get();
		if (mode != null)
			mode.mapController.animateTo(getItem(index).getPoint());
		return super.onTap(index);
	}

}
