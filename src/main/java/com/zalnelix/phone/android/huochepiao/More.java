/*
 * A settings screen showing the app version and rows for recommendations, an on/off switch and
 * feedback. onCreate takes the HubGlobalUtils instance, then initFeedbackRow and initViews set the
 * texts and give each row a listener built with this activity. Those listeners reach the
 * autoUpdate flag, the content layout and the settings object through the static accessors.
 */
package com.zalnelix.phone.android.huochepiao;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;

import unnamed.RecommendClickListener;
import unnamed.ToggleClickListener;
import unnamed.FeedbackClickListener;
import unnamed.HubGlobalUtils;

public class More extends Activity{
	
    public static final String TAG = "More";
    public static final int REQUEST_ONE = 1;
    public static final int REQUEST_TWO = 2;
    public static final int REQUEST_THREE = 3;
    public static final int REQUEST_FOUR = 4;
    public static final int REQUEST_FIVE = 5;
    private HubGlobalUtils settings = null;
    private TextView versionText = null;
    private TextView titleText = null;
    private RelativeLayout recommendRow = null;
    private RelativeLayout switchRow = null;
    private RelativeLayout feedbackRow = null;
    /**
     * Starts true and is read and changed by outside code through isAutoUpdate and setAutoUpdate.
     */
    private boolean autoUpdate = true;
    private LinearLayout contentLayout = null;

    public static boolean isAutoUpdate(More more) {
        return more.autoUpdate;
    }

    public static boolean setAutoUpdate(More more, boolean autoUpdate) {
        more.autoUpdate = autoUpdate;
        return autoUpdate;
    }

    public static LinearLayout getContentLayout(More more) {
        return more.contentLayout;
    }

    public static HubGlobalUtils getSettings(More more) {
        return more.settings;
    }
    
    private void initFeedbackRow(){
    	// Enables notification of new feedback replies as an alert dialog.
    	UMFeedbackService.enableNewReplyNotification(More.this, NotificationType.AlertDialog);
        recommendRow = (RelativeLayout) findViewById(R.id.feedback_row);
        recommendRow.setOnClickListener(new RecommendClickListener(More.this));
    }
    
    private void initViews(){
    	versionText = (TextView)findViewById(R.id.version_text);
    	// Uses settings, so onCreate must fetch the instance before calling initViews.
    	versionText.setText(settings.getVersionName(More.this));
        titleText = (TextView)findViewById(R.id.title_text);
        titleText.setText(R.string.title_more);       
        contentLayout = (LinearLayout)findViewById(R.id.content_layout);         
    	switchRow = (RelativeLayout) findViewById(R.id.switch_row);
        // Takes the switch row's third child by position. The layout must keep an ImageView at
        // index 2, or the cast fails or the toggle gets the wrong view.
        ImageView signView = (ImageView) switchRow.getChildAt(2);
        switchRow.setOnClickListener(new ToggleClickListener(More.this,signView));
   	    feedbackRow = (RelativeLayout) findViewById(R.id.about_row);
        // The row ids do not match their labels: feedback_row is 精品推荐, about_row 意见反馈.
        feedbackRow.setOnClickListener(new FeedbackClickListener(More.this));
    }
            
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        // The settings instance is fetched first because initViews reads it to show the version.
        settings =  HubGlobalUtils.getInstance();
        initFeedbackRow();
        initViews();
    }
    
    @Override
    protected void onDestroy(){ 	
        Log.i(TAG, "onDestroy()");
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
         if(keyCode== KeyEvent.KEYCODE_BACK){
             // The back key goes to the activity this one is embedded in. Every other key gets the
             // default handling.
             return getParent().onKeyDown(keyCode, event);		
         }else{
            return super.onKeyDown(keyCode, event);
         }
    }
    
    /**
     * 切换到后台
     */
    @Override
    public void onPause() {
        Log.i(TAG, "onPause()");
        super.onPause();
        // Tells the analytics agent the screen paused. It is paired with the onResume call.
        MobclickAgent.onPause(this);
    }

    /**
     * 回到前台
     */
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
