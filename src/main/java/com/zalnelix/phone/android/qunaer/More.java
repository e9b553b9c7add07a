/*
 * Shows the "more" screen with the app version, a collapsible about section, a row that opens
 * RecommendAppList and a row that opens the Umeng feedback screen. onCreate inflates the layout,
 * then the init methods look up views and attach click handlers. The lifecycle overrides log each
 * call, and resume and pause are also reported to MobclickAgent. An inner AsyncTask looks up a
 * download URL in the background and offers it in a dialog that opens the URL in a viewer app.
 * Nothing in this class starts that task.
 */
package com.zalnelix.phone.android.qunaer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.huochepiao.util.GlobalUtils;
import com.zalnelix.phone.android.pull.common.RecommendAppList;
import com.mobclick.android.MobclickAgent;

/**
 * 更多
 * @ClassName: More
 */
public class More extends Activity {
    
    public static final int LOGINDIALOG = 1;
    public static final int REGDIALOG = 2;
    public static final int LOGOUTDIALOG = 3;
    public static final int LOGINPROGRESSDIALOG = 4;
    public static final int REGPROGRESSDIALOG = 5;
    
    public static final String TAG = "More";
    
    private GlobalUtils globalutils = null;
    
    /**
     * 应用版本
     */
    private TextView more_appversion;
    
    /**
     * 关于我们
     */
    private TextView aboutus_txt;

    /**
     * 关于我们 -- 详情
     */
    private LinearLayout more_aboutus_detail;

    /**
     * 关于我们是否显示
     */
    private boolean aboutshown = true;
    
    /**
     * 关于我们
     */
    private RelativeLayout aboutus;
    
    /**
     * 反馈
     */
    private RelativeLayout feedback;
    
    /**
     * 推荐应用
     */
    private RelativeLayout more_recommendapp_layout;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);
        // globalutils must be set before initAbout runs, because initAbout reads the version
        // through it.
        globalutils = GlobalUtils.getGlobalUtils();
        initRecommendApp();
        initAbout();
    }
    
    /**
     * 初始化推荐应用
     */
    private void initRecommendApp() {
        // Asks the Umeng feedback service to report new replies as an alert dialog while this
        // screen is created.
        UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);
        // The row that opens the recommended-apps list has the layout id more_item_feedback.
        // Below, the about toggle uses more_item_update and the feedback row uses more_item_about.
        more_recommendapp_layout = (RelativeLayout) findViewById(R.id.more_item_feedback);
        more_recommendapp_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(More.this, RecommendAppList.class);
                startActivity(intent);
            }
        });
    }
    
    /**
     * 初始化关于信息
     */
    private void initAbout() {
        
        more_appversion = (TextView) findViewById(R.id.tv_version_value);
        // Fills the version label from GlobalUtils.getVersion for this context.
        more_appversion.setText(globalutils.getVersion(this));
        
        aboutus_txt = (TextView) findViewById(R.id.aboutus_txt);
        aboutus_txt.setText(R.string.aboutus);
        
        more_aboutus_detail = (LinearLayout) findViewById(R.id.more_item_phone_layout);
        aboutus = (RelativeLayout) findViewById(R.id.more_item_update);
        // The arrow is taken as the third child of the about row, so the layout must keep an
        // ImageView at index 2 or this cast fails.
        ImageView arrow = (ImageView) aboutus.getChildAt(2);
        aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // aboutshown starts true, so the first tap hides the detail and sets item_arrow.
                // The next tap shows it again with item_arrow_down.
                if (aboutshown) {
                    arrow.setImageResource(R.drawable.item_arrow);
                    more_aboutus_detail.setVisibility(View.GONE);
                    aboutshown = false;
                } else {
                    arrow.setImageResource(R.drawable.item_arrow_down);
                    more_aboutus_detail.setVisibility(View.VISIBLE);
                    aboutshown = true;
                }
            }
        });
        
        feedback = (RelativeLayout) findViewById(R.id.more_item_about);
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the Umeng feedback SDK's own screen.
                UMFeedbackService.openUmengFeedbackSDK(More.this);
            }
        });
        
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
    
    @Override
    public void onResume() {
        Log.i(TAG, "onResume()");
        super.onResume();
        // MobclickAgent.onResume here and onPause below are called as a pair on each resume and
        // pause of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause()");
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy()");
        super.onDestroy();
    }
    
    /**
     * 异步获取Android最新版本
     * @ClassName: AsyncGetAppTask 
     */
    class AsyncGetAppTask extends AsyncTask<String, Integer, String[]> {
        @Override
        protected String[] doInBackground(final String... params) {
            // params must hold at least three entries. params[0] goes to getLatestAppUrl, while
            // params[1] and params[2] pass through unchanged as the dialog title and message.
            // Example: execute(a, "t", "m") yields {url or null, "t", "m"}.
            String result[] = {globalutils.getLatestAppUrl(More.this, params[0]), params[1], params[2]};
            return result;
        }

        @Override
        protected void onPostExecute(final String[] result) {
            super.onPostExecute(result);
            
            // A null URL means the lookup failed, so only a toast is shown and no dialog.
            if (result[0] == null) {
                Toast.makeText(More.this, "获取下载地址错误，请重试！", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Any exception while building or showing the dialog is logged and otherwise
                    // ignored.
                    new AlertDialog.Builder(More.this).setTitle(result[1])
                    .setMessage(result[2])
                    .setPositiveButton("下载安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // 打开系统浏览器
                            Uri uri = Uri.parse(result[0]);
                            try {
                                // ACTION_VIEW on the URL hands it to whichever app handles it. If
                                // none is installed, the catch below shows a toast instead of
                                // crashing.
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                Log.e(TAG, "", ex);
                                Toast.makeText(More.this, "下载出错，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).setNegativeButton("下次再说", null).create().show();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }
}
