package com.zalnelix.phone.android.qunaer.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.zalnelix.phone.android.huochepiao.R;
import com.mobclick.android.MobclickAgent;

import unnamed.HubGlobalUtils;
import unnamed.OpenRecommendAppListener;
import unnamed.ToggleImageListener;
import unnamed.OpenFeedbackListener;

/**
 * 更多功能（在线升级、关于、意见反馈）
 */
public class More extends Activity
{
  public static final int OPTION_1 = 1;
  public static final int OPTION_2 = 2;
  public static final int OPTION_3 = 3;
  public static final int OPTION_4 = 4;
  public static final int OPTION_5 = 5;
  public static final String TAG = "More";

  private TextView versionView;
  private TextView copyrightView;

  /**
   * Set in onCreate before initViews, which calls getVersionName on it.
   */
  private HubGlobalUtils globalUtils = null;

  private RelativeLayout aboutItem;

  private RelativeLayout feedbackItem;
  private RelativeLayout recommendItem;
  private LinearLayout phoneLayout;
  private boolean expanded = true;

  /**
   * Stays "" unless the manifest metadata holds a UMENG_CHANNEL entry.
   */
  private String channel = "";

  private boolean hideAbout = false;
  private boolean hideRecommend = false;

  private void initFeedback()
  {
    // New feedback replies are set to be announced with an alert dialog.
    UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);
    try
    {
      // Without GET_META_DATA, metaData is null.
      Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;

      // Both checks are needed: metaData is null when the application declares no metadata, and a
      // missing key leaves channel as "". A value that is not a String makes the cast throw, which
      // the catch below logs, leaving channel unchanged.
      if ((meta != null) && (meta.containsKey("UMENG_CHANNEL")))
        this.channel = ((String)meta.get("UMENG_CHANNEL"));
    }
    catch (Exception e)
    {
      // A failed lookup is only logged, so the screen still builds with channel left as it was.
      Log.e("More", e.getMessage(), e);
    }

    // The recommended-apps row is the view with id more_item_feedback.
    this.recommendItem = ((RelativeLayout)findViewById(R.id.more_item_feedback));
    if (this.hideRecommend)
    {
      // The about row is then re-anchored BELOW the feedback row, so no gap is left where the
      // recommended-apps row was.
      this.recommendItem.setVisibility(View.GONE);

      this.aboutItem = ((RelativeLayout)findViewById(R.id.more_item_update));
      // The row's existing layout params are changed and set back, so the layout picks up the new
      // BELOW rule on its next pass.
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.aboutItem.getLayoutParams();
      layoutParams.addRule(RelativeLayout.BELOW, R.id.more_item_about);
      this.aboutItem.setLayoutParams(layoutParams);
    }
    else
    {
      // The row gets a click listener only when it stays visible.
      this.recommendItem.setOnClickListener(new OpenRecommendAppListener(this));
    }
  }

  private void initViews()
  {
    this.versionView = ((TextView)findViewById(R.id.tv_version_value));
    // The version text is whatever getVersionName returns for this activity.
    this.versionView.setText(this.globalUtils.getVersionName(this));

    this.copyrightView = ((TextView)findViewById(R.id.tv_copyright_value));
    this.copyrightView.setText(R.string.copyright);

    // Also handed out through getPhoneLayout.
    this.phoneLayout = ((LinearLayout)findViewById(R.id.more_item_phone_layout));

    this.aboutItem = ((RelativeLayout)findViewById(R.id.more_item_update));
    if (!this.hideAbout)
    {
      // The arrow is taken as the row's child at index 2, so the layout must keep an ImageView at
      // that position or the cast fails.
      ImageView arrowImage = (ImageView)this.aboutItem.getChildAt(2);
      this.aboutItem.setOnClickListener(new ToggleImageListener(this, arrowImage));
    }
    else
    {
      // When the about row is hidden, the phone block is hidden as well.
      this.aboutItem.setVisibility(View.GONE);
      this.phoneLayout.setVisibility(View.GONE);
    }

    // The feedback row is the view with id more_item_about. Neither hide flag affects it, so it is
    // always wired.
    this.feedbackItem = ((RelativeLayout)findViewById(R.id.more_item_about));
    this.feedbackItem.setOnClickListener(new OpenFeedbackListener(this));
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.more);
    this.globalUtils = HubGlobalUtils.getInstance();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

    // Both hide flags default to false, so every row shows unless the preferences say otherwise.
    this.hideAbout = prefs.getBoolean(getString(R.string.hide_about), false);

    this.hideRecommend = prefs.getBoolean(getString(R.string.hide_apps_suggestion), false);

    // initFeedback runs before initViews. initViews then looks up aboutItem again, so either path
    // leaves it set.
    initFeedback();

    // Runs second, so aboutItem ends up as the view found here on either path through
    // initFeedback.
    initViews();
  }

  protected void onDestroy()
  {
    Log.i("More", "onDestroy()");
    super.onDestroy();
  }

  public void onPause()
  {
    Log.i("More", "onPause()");
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public void onResume()
  {
    Log.i("More", "onResume()");
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public void onStart()
  {
    Log.i("More", "onStart()");
    super.onStart();
  }

  public void onStop()
  {
    Log.i("More", "onStop()");
    super.onStop();
  }

  /**
   * Static accessors for other classes. setExpanded returns the value it assigned.
   */
  public static HubGlobalUtils getGlobalUtils(More object)
  {
    return object.globalUtils;
  }

  public static LinearLayout getPhoneLayout(More object)
  {
    return object.phoneLayout; } 
  public static boolean isExpanded(More object) {
    return object.expanded; } 
  public static boolean setExpanded(More object, boolean expanded) {
    return object.expanded = expanded;
  }
}
