/*
 * Activity that shows a pushed notification's title and message. On creation it counts a view for
 * the app and message ids through QueryUtil. Its single button opens the notification URI when it
 * has one of four schemes. Otherwise it opens the callback activity whose package and class names
 * are stored in pull_client_preferences. The first click also counts a URL hit, then the activity
 * closes itself.
 */
package com.zalnelix.phone.android.pull.common;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.LogUtil;
import com.zalnelix.phone.android.pull.util.QueryUtil;

public class NotificationDetailsActivity extends Activity {
	private final static String LOGTAG = LogUtil.makeLogTag(NotificationDetailsActivity.class);
	private String appId;
	private String msgId;
	private boolean isClicked = false;
	private QueryUtil queryutil = null;
	private String callbackActivityPackageName;
	private String callbackActivityClassName;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		appId = GlobalUtil.getInstance().getAppId();
		queryutil = QueryUtil.getInstance(NotificationDetailsActivity.this);
		
		// Both callback names default to an empty string when the host never stored them.
		SharedPreferences sharedPrefs = getSharedPreferences("pull_client_preferences", MODE_PRIVATE);
		callbackActivityPackageName = sharedPrefs.getString("CALLBACK_ACTIVITY_PACKAGE_NAME", "");
		callbackActivityClassName = sharedPrefs.getString("CALLBACK_ACTIVITY_CLASS_NAME", "");
		
		Intent intent = getIntent();
		String notificationId = intent.getStringExtra("NOTIFICATION_ID");
		String notificationTitle = intent
				.getStringExtra("NOTIFICATION_TITLE");
		String notificationMessage = intent
				.getStringExtra("NOTIFICATION_MESSAGE");
		String notificationUri = intent.getStringExtra("NOTIFICATION_URI");

		Log.d(LOGTAG, "notificationId=" + notificationId);
		Log.d(LOGTAG, "notificationTitle=" + notificationTitle);
		Log.d(LOGTAG, "notificationMessage=" + notificationMessage);
		Log.d(LOGTAG, "notificationUri=" + notificationUri);

		// The layout, and every view id below, is looked up by name through GlobalUtil, so these
		// resources must exist under those names in the hosting package.
		setContentView(GlobalUtil.getInstance().getResid(this, "layout", "pull_notification_details"));
		initView(notificationTitle, notificationMessage, notificationUri);
		msgId = notificationId;
		// Runs on every onCreate, so a recreated activity counts one more view for the same
		// message id.
		queryutil.addNum("view_num", appId, msgId);

	}

	private void initView(String title, String message, final String uri) {
		TextView textTitle = (TextView) findViewById(GlobalUtil.getInstance().getResid(this, "id", "detail_title"));
		textTitle.setText(title);
		TextView textDetails = (TextView) findViewById(GlobalUtil.getInstance().getResid(this, "id", "detail_info_txt"));
		textDetails.setText(message);
		Button viewButton = (Button) findViewById(GlobalUtil.getInstance().getResid(this, "id", "detail_info_view_button"));
		viewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent;

				// Only http, https, tel and geo URIs open directly; a null, empty or other-scheme
				// URI falls back to the stored callback activity.
				if (uri != null  &&  uri.length() > 0 && (uri.startsWith("http:") || uri.startsWith("https:") || uri.startsWith("tel:") || uri.startsWith("geo:")) ) {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
				} else {
					intent = new Intent();
					intent.setClassName(callbackActivityPackageName, callbackActivityClassName);
					// NEW_TASK lets the callback start as a new task; SINGLE_TOP with CLEAR_TOP
					// reuses a running instance instead of stacking a second one.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除顶端，从而使此activity放在堆栈的顶部
				}

				startActivity(intent);

				// The flag stops a second tap, arriving before finish takes effect, from counting
				// the URL hit twice.
				if (!isClicked) {
				    queryutil.addNum("url_num", appId, msgId);
				    isClicked = true;
				}
				finish();

			}
		});		
		
	}
}
