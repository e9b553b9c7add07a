package com.zalnelix.phone.android.huochepiao;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.pull.service.huochepiao.ServiceManager;
import com.mobclick.android.MobclickAgent;

import com.zalnelix.phone.android.huochepiao.util.NetworkUtil;
import unnamed.HubGlobalUtils;
import unnamed.WelcomeTask;

/**
 * Launch screen. It sets up analytics and the push service, shows a status text, and starts
 * WelcomeTask.
 */
public class Welcome extends Activity
{
  public static final String TAG = "Welcome";
  private HubGlobalUtils dataHelper = null;
  private TextView statusView;

  public void onCreate(Bundle savedInstanceState)
  {
    Log.i("Welcome", "onCreate()");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.welcome);
    MobclickAgent.onError(this);
    MobclickAgent.updateOnlineConfig(this);
    MobclickAgent.setUpdateOnlyWifi(false);
    MobclickAgent.update(this);
    new ServiceManager(this).startService();
    this.dataHelper = HubGlobalUtils.getInstance();
    this.statusView = ((TextView)findViewById(R.id.version_text));
    this.statusView.setText(this.dataHelper.getVersionName(this));
    // WelcomeTask runs whether or not the network is available. The only difference is a long
    // toast saying only offline favourites can be viewed.
    if (!NetworkUtil.getNetStatus(this))
    {
      Toast.makeText(this, "未检测到有效的网络连接,您暂时只能查看离线收藏", Toast.LENGTH_LONG).show();
      new WelcomeTask(this).execute(new String[0]);
    }
    else
    {
      new WelcomeTask(this).execute(new String[0]);
    }
  }

  protected void onDestroy()
  {
    Log.i("Welcome", "onDestroy()");
    super.onDestroy();
  }

  public void onPause()
  {
    Log.i("Welcome", "onPause()");
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public void onResume()
  {
    Log.i("Welcome", "onResume()");
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public void onStart()
  {
    Log.i("Welcome", "onStart()");
    super.onStart();
  }

  public void onStop()
  {
    Log.i("Welcome", "onStop()");
    super.onStop();
  }
}
