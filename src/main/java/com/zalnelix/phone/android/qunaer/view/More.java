package com.zalnelix.phone.android.qunaer.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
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
   * Null until onCreate. initViews calls it, so it must be assigned before initViews runs.
   */
  private HubGlobalUtils statsHelper = null;

  private RelativeLayout updateItem;

  private RelativeLayout aboutItem;
  private RelativeLayout feedbackItem;
  private LinearLayout phoneLayout;
  private boolean notified = true;

  private String channel = "";

  private boolean hideUpdate = false;
  private boolean hideFeedback = false;

  private void initFeedback()
  {
    UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);
    try
    {
      // Flag 128 is GET_META_DATA. Without it, metaData is null.
      Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), 128).metaData;

      // channel stays empty when the key is absent or the lookup throws. The exception is only
      // logged.
      if ((meta != null) && (meta.containsKey("UMENG_CHANNEL")))
        this.channel = ((String)meta.get("UMENG_CHANNEL"));
    }
    catch (Exception e)
    {
      Log.e("More", e.getMessage(), e);
    }

    this.feedbackItem = ((RelativeLayout)findViewById(R.id.more_item_feedback));
    if (this.hideFeedback)
    {
      // 8 is GONE. The update row is then re-anchored with rule 3 (BELOW) under the about row, so
      // no gap is left where the feedback row was.
      this.feedbackItem.setVisibility(8);

      this.updateItem = ((RelativeLayout)findViewById(R.id.more_item_update));
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.updateItem.getLayoutParams();
      layoutParams.addRule(3, R.id.more_item_about);
      this.updateItem.setLayoutParams(layoutParams);
    }
    else
    {
      this.feedbackItem.setOnClickListener(new OpenRecommendAppListener(this));
    }
  }

  private void initViews()
  {
    this.versionView = ((TextView)findViewById(R.id.tv_version_value));
    this.versionView.setText(this.statsHelper.getVersionName(this));

    this.copyrightView = ((TextView)findViewById(R.id.tv_copyright_value));
    this.copyrightView.setText(2131230778);

    this.phoneLayout = ((LinearLayout)findViewById(R.id.more_item_phone_layout));

    this.updateItem = ((RelativeLayout)findViewById(R.id.more_item_update));
    if (!this.hideUpdate)
    {
      // Depends on the row layout: child index 2 must be an ImageView, or the cast fails.
      ImageView updateImage = (ImageView)this.updateItem.getChildAt(2);
      this.updateItem.setOnClickListener(new ToggleImageListener(this, updateImage));
    }
    else
    {
      // When update is hidden, the phone block is hidden as well.
      this.updateItem.setVisibility(8);
      this.phoneLayout.setVisibility(8);
    }

    this.aboutItem = ((RelativeLayout)findViewById(R.id.more_item_about));
    this.aboutItem.setOnClickListener(new OpenFeedbackListener(this));
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903102);
    this.statsHelper = HubGlobalUtils.getInstance();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

    // Both flags default to false, so every row is shown unless a preference says otherwise.
    this.hideUpdate = prefs.getBoolean(getString(2131230762), false);

    this.hideFeedback = prefs.getBoolean(getString(2131230761), false);

    // initFeedback runs before initViews. initViews then looks up updateItem again, so either path
    // leaves it set.
    initFeedback();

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
   * Static accessors for other classes. setNotified returns the value it assigned.
   */
  public static HubGlobalUtils getStatsHelper(More object)
  {
    return object.statsHelper;
  }

  public static LinearLayout getPhoneLayout(More object)
  {
    return object.phoneLayout; } 
  public static boolean isNotified(More object) {
    return object.notified; } 
  public static boolean setNotified(More object, boolean notified) {
    return object.notified = notified;
  }
}
