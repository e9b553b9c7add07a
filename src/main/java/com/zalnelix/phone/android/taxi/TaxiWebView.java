/*
 * Activity that shows a taxi page for one city in a WebView, using the "city" intent extra and the
 * base_url string resource. onCreate prepares a progress dialog, reads the inputs, sets up the
 * WebView with client classes that receive this activity, shows the dialog and starts the load.
 * Those client classes can reach the dialog through getProgressDialog.
 */
package com.zalnelix.phone.android.taxi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

import unnamed.TaxiWebChromeClient;
import unnamed.TaxiWebViewClient;

public class TaxiWebView extends Activity {
	public static final String TAG = "TaxiWebView";

	private ProgressDialog progressDialog = null;

	private WebView webView = null;

	private String city = null;

	private String baseUrl = null;

	public static ProgressDialog getProgressDialog(TaxiWebView ous) {
		return ous.progressDialog;
	}

	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);

		progressDialog.setTitle("提示");
		progressDialog.setMessage("载入页面中！");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		// The user can't cancel the dialog, so it stays up until code dismisses it.
		progressDialog.setCancelable(false);
	}

	private void readIntentExtras() {
		city = getIntent().getStringExtra("city");
		baseUrl = getString(R.string.base_url);
	}

	private void initWebView() {
		webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new TaxiWebViewClient(this));
		webView.setWebChromeClient(new TaxiWebChromeClient(this));

		WebSettings settings = webView.getSettings();

		// JavaScript is on, and the loaded page gets built-in zoom controls.
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);

		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setHorizontalScrollBarEnabled(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.taxi_webview);

		initProgressDialog();
		// Must run before loadUrl, since the URL is built from city and baseUrl.
		readIntentExtras();
		initWebView();

		progressDialog.show();

		// The city is appended as given: for city "X" the URL is base_url followed by
		// "mod=taxi_view&city=X", and a missing extra appends the text "null".
		webView.loadUrl(baseUrl + "mod=taxi_view&city=" + city);
	}

	@Override
	protected void onDestroy() {
		Log.i("TaxiWebView", "onDestroy()");
		// A page still loading leaves the dialog showing; it goes with the screen.
		progressDialog.dismiss();

		super.onDestroy();
	}

	@Override
	public void onPause() {
		Log.i("TaxiWebView", "onPause()");

		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		Log.i("TaxiWebView", "onResume()");

		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		Log.i("TaxiWebView", "onStart()");

		super.onStart();
	}

	@Override
	public void onStop() {
		Log.i("TaxiWebView", "onStop()");

		super.onStop();
	}
}
