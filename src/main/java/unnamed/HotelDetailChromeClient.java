/*
 * Dismisses the detail screen's shared loading dialog when its web view reports that the page has
 * finished loading; title changes are ignored.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalnelix.phone.android.hotel.HotelDetail;

public class HotelDetailChromeClient extends WebChromeClient
{
	// inner fields=============================================================
	
	final HotelDetail detail;
	
	// constructors=============================================================
	
	public HotelDetailChromeClient(HotelDetail detail)
	{
		super();
		this.detail = detail;
	}
	
	// implementation of WebChromeClient========================================
	
	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		// Intermediate progress values leave the dialog showing; only a report of exactly 100
		// dismisses it.
		if (newProgress == 100)
			HotelDetail.getLoadingDialog(detail).dismiss();
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title)
	{
		
	}
	
}
