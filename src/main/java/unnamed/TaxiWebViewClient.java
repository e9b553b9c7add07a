/*
 * Keeps every clicked link inside the same WebView and shows the progress dialog first.
 * TaxiWebChromeClient closes that dialog at 100 percent.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnelix.phone.android.taxi.TaxiWebView;

//重载WebViewClient以便接管WebView的链接调用
public class TaxiWebViewClient extends WebViewClient{

	final TaxiWebView taxiWebView;

	public TaxiWebViewClient(final TaxiWebView taxiWebView) {
		super();
		this.taxiWebView = taxiWebView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		TaxiWebView.getProgressDialog(taxiWebView).show();
		view.loadUrl(url);
		// Returning true tells the WebView the URL was handled here, so it is not passed to
		// another app.
		return true;
	}
	
}
