package com.zalnelix.phone.android.trip;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.huochepiao.R;
import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;

import unnamed.MoreRecommendClickListener;
import unnamed.MoreToggleClickListener;
import unnamed.MoreFeedbackClickListener;
import unnamed.TripGlobalUtils;

public class More extends Activity {
	public static final String TAG = "More";

	/**
	 * Five public item type constants with the values 1 to 5.
	 */
	public static final int ITEM_TYPE_1 = 1;

	public static final int ITEM_TYPE_2 = 2;

	public static final int ITEM_TYPE_3 = 3;

	public static final int ITEM_TYPE_4 = 4;

	public static final int ITEM_TYPE_5 = 5;

	private TextView versionText = null;

	private TextView copyrightText = null;

	private RelativeLayout feedbackItem = null;

	private RelativeLayout updateItem = null;

	private RelativeLayout aboutItem = null;

	private LinearLayout updateInfoPanel = null;

	/**
	 * expanded starts true; other classes read and change it through isExpanded and setExpanded.
	 */
	private boolean expanded = true;

	private TripGlobalUtils helper = null;

	public static TripGlobalUtils getHelper(More more) {
		return more.helper;
	}

	public static boolean setExpanded(More more, boolean expanded) {
		more.expanded = expanded;
		return more.expanded;
	}

	public static LinearLayout getUpdateInfoPanel(More more) {
		return more.updateInfoPanel;
	}

	public static boolean isExpanded(More more) {
		return more.expanded;
	}

	private void initFeedbackItem() {
		// Feedback replies are shown as an alert dialog while this screen is up.
		UMFeedbackService.enableNewReplyNotification(this,
				NotificationType.AlertDialog);
		feedbackItem = (RelativeLayout) findViewById(R.id.item_feedback);

		feedbackItem.setOnClickListener(new MoreRecommendClickListener(this));
	}

	private void initViews() {
		versionText = (TextView) findViewById(R.id.version);
		versionText.setText(helper.getVersionName(this));

		copyrightText = (TextView) findViewById(R.id.copyright);
		copyrightText.setText(R.string.copyright);

		// Kept in a field so other classes can reach it through getUpdateInfoPanel.
		updateInfoPanel = (LinearLayout) findViewById(R.id.about_updateinfo);

		updateItem = (RelativeLayout) findViewById(R.id.item_update);

		// Takes the third child of the update row. The about layout must keep an ImageView at
		// index 2: another view type there throws ClassCastException, and too few children give
		// null.
		ImageView localImageView = (ImageView) updateItem.getChildAt(2);

		// R.id.item_update, held in updateItem, gets MoreToggleClickListener along with its icon.
		updateItem
				.setOnClickListener(new MoreToggleClickListener(this,
						localImageView));

		aboutItem = (RelativeLayout) findViewById(R.id.more_item_about_trip);
		// The about row's clicks go to MoreFeedbackClickListener, built with this activity.
		aboutItem.setOnClickListener(new MoreFeedbackClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);

		// TripGlobalUtils is fetched before the init methods because initViews reads the version name
		// through it.
		helper = TripGlobalUtils.getInstance();

		// initFeedbackItem and initViews each look up their own rows, so their order here does not
		// matter for the shown code.
		this.initFeedbackItem();
		this.initViews();
	}

	@Override
	protected void onDestroy() {
		Log.i("More", "onDestroy()");

		super.onDestroy();
	}

	// The back key is passed on to the parent activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back go to the default Activity handling.
		return keyCode == KeyEvent.KEYCODE_BACK ? this.getParent().onKeyDown(keyCode, event) : super
				.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		Log.i("More", "onPause()");

		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		Log.i("More", "onResume()");

		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		Log.i("More", "onStart()");

		super.onStart();
	}

	@Override
	public void onStop() {
		Log.i("More", "onStop()");

		super.onStop();
	}
}
