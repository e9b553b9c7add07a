/*
 * Closes the map screen's progress dialog once a page in the web view reports full load progress,
 * pairing with the dialog MapWebViewClient shows.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalnelix.phone.android.subway.MapView;

public class MapChromeClient extends WebChromeClient {
	final MapView mapView;
	
	public MapChromeClient(MapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if(progress == 100) {
			MapView.getProgressDialog(mapView).dismiss();
		}
	}
   
	@Override
	public void onReceivedTitle(WebView view, String title) {
	}
}
