/*
 * Receives a loaded hotel picture and places it in the detail screen's picture view.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zalnelix.phone.android.hotel.HotelDetail;

public class HotelImageCallback implements ImageLoadCallback
{
	// inner fields=============================================================
	
	final HotelDetail detail;
	
	// constructors=============================================================
	
	public HotelImageCallback(HotelDetail detail)
	{
		this.detail = detail;
	}
	
	// implementation of ImageLoadCallback======================================
	
	@Override
	public void onImageLoaded(Bitmap image, String path)
	{
		// A null bitmap leaves the picture view unchanged; the path argument is not used.
		if (image != null)
			HotelDetail.getPictureView(detail).setImageBitmap(image);
	}
	
}
