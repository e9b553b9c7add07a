/*
 * Hosts a WebView that shows a map page. The URL and starting zoom come from the launching Intent,
 * and a progress dialog is shown before the page loads. The Back key walks the page history,
 * resetting the zoom for some pages, before it leaves the screen.
 */
package com.zalnelix.phone.android.subway;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

import unnamed.MapChromeClient;
import unnamed.MapWebViewClient;

public class MapView extends Activity {
	public static final String TAG = "MapView";
	private WebView webView;
	private ProgressDialog progressDialog;
	private int scale;
	private String url = null;

	public static ProgressDialog getProgressDialog(MapView context) {
		return context.progressDialog;
	}

	/**
	 * 读取外部传入的值
	 */
	private void readIntent() {
		// Without a "url" extra the url_map string resource is loaded; without "scale" the page
		// starts at 80 percent.
		url = getIntent().getStringExtra("url");
		scale = getIntent().getIntExtra("scale", 80);// 读取值
		if (url == null) {
			url = getString(R.string.url_map);// 默认
		}
	}

	/**
	 * 初始化进度条
	 */
	private void initProgressDialog() {
		// Not cancelable, so the user cannot dismiss it while the page loads.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("载入页面中！");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
	}

	/**
	 * 初始化WebView
	 */
	private void initWebView() {
		webView = (WebView) findViewById(R.id.WebView);
		webView.setWebViewClient(new MapWebViewClient(this));
		webView.setWebChromeClient(new MapChromeClient(this));

		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);// 显示缩放控件
		webSettings.setSupportZoom(true);// 支持缩放
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Uses the scale read by readIntent, so readIntent must run before initWebView.
		webView.setInitialScale(scale);
		webView.setHorizontalScrollBarEnabled(false);// hide horizontal scroll bar
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initWebView, which looks the WebView up by id.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subway_map_view);
		// 读取启动activity传递进来的参数
		readIntent();
		// 初始化等待画面
		initProgressDialog();
		// 初始化WebView
		initWebView();
		// 显示等待画面
		progressDialog.show();
		// 加载url
		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");
		// A page still loading leaves the dialog showing; it goes with the screen.
		progressDialog.dismiss();
		super.onDestroy();
		
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with history stays inside the WebView and is consumed. Back without history, like
		// any other key, falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			// Tests the page being left, not the one returned to, and only then calls goBack.
			if (webView.getOriginalUrl().endsWith("route_map.htm")) {
				// 调整显示比例为80%
				webView.setInitialScale(80);
			} else if (webView.getOriginalUrl().contains("stainfo")) {
				// 调整显示比例为40%
				webView.setInitialScale(40);
			}
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		Log.i(TAG, "onPause()");

		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		Log.i(TAG, "onResume()");

		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	public void onStart() {
		Log.i(TAG, "onStart()");

		super.onStart();
	
	}

	@Override
	public void onStop() {
		Log.i(TAG, "onStop()");
		super.onStop();
	}

}
