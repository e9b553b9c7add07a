/*
 * Keeps map page navigation inside the web view, picks an initial zoom for each page type and
 * shows the progress dialog that MapChromeClient dismisses.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnelix.phone.android.subway.MapView;

public class MapWebViewClient extends WebViewClient {
	final MapView mapView;
	
	public MapWebViewClient(MapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.endsWith("selectCity.htm"))
			view.setInitialScale(80);
		else if (url.endsWith("route_map.htm"))
			view.setInitialScale(40);
		else if (url.contains("stainfo"))
			view.setInitialScale(60);
		
		MapView.getProgressDialog(mapView).show();
		view.loadUrl(url);
		// Returning true tells the web view that this method has handled the load itself through
		// loadUrl.
		return true;
	}
}
