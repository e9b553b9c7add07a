/*
 * Screen that shows one title, read from the launching intent's "title" extra, in a TextView.
 * onCreate sets the layout before readTitle and showTitle, because showTitle looks up the view and
 * fills it with the field that readTitle stored.
 */
package com.zalnelix.phone.android.huochepiao;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;

public class SearchResult extends Activity
{
  public static final String TAG = "SearchResult";
  private String title;
  private TextView titleView = null;

  private void showTitle()
  {
    this.titleView = ((TextView)findViewById(R.id.agent_search_result_title));
    this.titleView.setText(this.title);
  }

  private void readTitle()
  {
    try
    {
      // A missing extra yields null rather than an exception, and the TextView then shows empty
      // text.
      this.title = getIntent().getStringExtra("title");
    }
    catch (Exception e)
    {
      // Any failure is only logged, which leaves title null for showTitle.
      Log.e("SearchResult", e.getMessage(), e);
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.agent_search_result);
    readTitle();
    showTitle();
  }

  protected void onDestroy()
  {
    Log.i("SearchResult", "onDestroy()");
    super.onDestroy();
  }

  public void onPause()
  {
    Log.i("SearchResult", "onPause()");
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public void onResume()
  {
    Log.i("SearchResult", "onResume()");
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public void onStart()
  {
    Log.i("SearchResult", "onStart()");
    super.onStart();
  }

  public void onStop()
  {
    Log.i("SearchResult", "onStop()");
    super.onStop();
  }
}
