/*
 * Keeps link navigation inside the hotel detail web view by loading each URL the page opens into
 * that same view.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnelix.phone.android.hotel.HotelDetail;

public class HotelDetailWebClient extends WebViewClient
{
	// inner fields=============================================================
	
	final HotelDetail detail;
	
	// constructors=============================================================
	
	public HotelDetailWebClient(HotelDetail detail)
	{
		super();
		this.detail = detail;
	}
	
	// implementation of WebViewClient==========================================
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Returning true tells the WebView that the host has handled the URL, so it does not pass
		// the URL elsewhere.
		view.loadUrl(url);
		return true;
	}
	
}
