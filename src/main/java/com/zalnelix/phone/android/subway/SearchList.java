/*
 * Shows the search-list layout and logs its lifecycle, reporting pause and resume to
 * MobclickAgent.
 */
package com.zalnelix.phone.android.subway;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

public class SearchList extends Activity {
	public static final String TAG = "SearchList";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subway_search_list);

	}

	@Override
	protected void onDestroy() {
		Log.i(TAG,"onDestroy()");
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handed to the parent activity and its result is returned, so this screen assumes
		// it runs inside a host activity. Other keys get the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return getParent().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		Log.i(TAG,"onPause()");

		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		Log.i(TAG,"onResume()");

		super.onResume();
		MobclickAgent.onResume(this);
		
	}
	@Override
	public void onStart() {
		Log.i(TAG,"onStart()");

		super.onStart();
	}
	
	@Override
	public void onStop() {
		Log.i(TAG,"onStop()");
		super.onStop();
	}
	
	
}
