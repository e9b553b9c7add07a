/*
 * Splash screen. On creation it sets up MobclickAgent error reporting, online config and update
 * checking, starts the background service through ServiceManager, shows the app version, and warns
 * by toast when no network is found. It then runs a task that waits about one second off the main
 * thread and, back on the main thread, opens Main and finishes this activity. The lifecycle
 * overrides log each call, and resume and pause are also reported to MobclickAgent.
 */
package com.zalnelix.phone.android.qunaer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.huochepiao.util.GlobalUtils;
import com.zalnelix.phone.android.huochepiao.util.NetworkUtil;
import com.zalnelix.phone.android.pull.service.huochepiao.ServiceManager;
import com.zalnelix.phone.android.qunaer.view.Main;
import com.mobclick.android.MobclickAgent;

/**
 * 欢迎
 * @ClassName: Welcome
 */
public class Welcome extends Activity {
    
    public static final String TAG = "Welcome";
    
    private GlobalUtils globalutils = null;
    
    /**
     * 版本
     */
    private TextView app_version;
    
    /**
     * 启动
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        MobclickAgent.onError(this);
        MobclickAgent.updateOnlineConfig(this);
        // Passing false lets the update check run on any connection, not just Wi-Fi.
        MobclickAgent.setUpdateOnlyWifi(false);
        MobclickAgent.update(this);
        
        // 启动后台服务
        ServiceManager serviceManager = new ServiceManager(this);
        // The service is started before the network check, so it starts even when offline.
        serviceManager.startService();
        
        globalutils = GlobalUtils.getGlobalUtils();
        
        
        app_version = (TextView) findViewById(R.id.version_text);
        app_version.setText(globalutils.getVersion(this));
        
        // 检测网络是否可用
        if (!NetworkUtil.getNetStatus(this)) {
            // The app still goes on to Main without a network; this toast is only a warning.
            Toast.makeText(this, "未检测到有效的网络连接,您暂时只能查看离线收藏", Toast.LENGTH_LONG).show();
        }
        
        new AsyncShowLogoTask().execute();
    }
    
    class AsyncShowLogoTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(final String... params) {
            try {
                // The delay runs in doInBackground, so the splash stays responsive while it waits.
                SystemClock.sleep(1000);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
            return null;
        }
        
        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            
            try {
                Intent intent = new Intent();
                intent.setClass(Welcome.this, Main.class);
                startActivity(intent);
                // finish() removes the splash from the back stack, so pressing back in Main does
                // not return here.
                finish();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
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
}
