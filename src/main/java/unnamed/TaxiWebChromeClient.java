/*
 * Closes the TaxiWebView progress dialog once a page finishes loading. Page titles are ignored.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalnelix.phone.android.taxi.TaxiWebView;

//重载WebChromeClient以便关闭进度条
public class TaxiWebChromeClient extends WebChromeClient{

	final TaxiWebView taxiWebView;

	public TaxiWebChromeClient(final TaxiWebView taxiWebView) {
		super();
		this.taxiWebView = taxiWebView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress runs from 0 to 100; the dialog is dismissed only at 100, after
		// TaxiWebViewClient shows it for each link.
		if(newProgress == 100) {
			TaxiWebView.getProgressDialog(taxiWebView).dismiss();
		}
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
	}
	
}
