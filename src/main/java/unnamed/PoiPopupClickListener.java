/*
 * A click listener that HotelPoiOverlay attaches to each popup it builds. It keeps that overlay,
 * whose getSelectedIndex reports the tapped item, but its onClick body is empty.
 */
package unnamed;

import android.view.View;

class PoiPopupClickListener implements View.OnClickListener
{
	// inner fields=============================================================

	final HotelPoiOverlay overlay;

	// constructors=============================================================

	PoiPopupClickListener(HotelPoiOverlay overlay)
	{
		super();
		this.overlay = overlay;
	}

	// implementation of View.OnClickListener===================================

	@Override
	public void onClick(View v)
	{
	}

}
