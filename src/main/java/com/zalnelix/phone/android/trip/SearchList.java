/*
 * Hosts a keyword input, a search button and a list of title/num rows. results is the list that
 * the SimpleAdapter renders and that the helpers change through getResults. onCreate starts
 * SearchListLoadTask when results is empty; because results was just created, the task runs on
 * every creation. The search click listener and the load task share the keyword through getKeyword
 * and setKeyword, and they share the adapter, footer and manager through the other static
 * accessors. The back key goes to the hosting parent activity, since TabMain embeds this screen as
 * a child.
 */
package com.zalnelix.phone.android.trip;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.huochepiao.R;
import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

import unnamed.SearchListItemClickListener;
import unnamed.SearchListSearchClickListener;
import unnamed.SearchListLoadTask;
import unnamed.TripQueryUtil;

public class SearchList extends Activity {

	private ListView listView = null;
	private View footerView = null;
	private Button searchButton;
	/**
	 * Each map needs the "title" and "num" keys named in fromKeys for its row to be filled.
	 */
	private ArrayList<Map<String, String>> results;
	private SimpleAdapter adapter;
	private final String[] fromKeys = new String[] { "title", "num" };
	private final int[] viewIds = new int[] { R.id.search_list_item_title,
			R.id.search_list_item_num };
	private String keyword;
	
	private AutoCompleteTextView keywordInput;
	
	private TripQueryUtil manager=null;

	
	public static final String TAG = "SearchList";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trip_search_list);
		
		// Asks the feedback service to announce new replies with an alert dialog.
		UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);
		
		// Order matters here. results must exist before setupListView builds the adapter over it,
		// and setupViews binds the button before any load can start.
		initResults();
		setupViews();
		setupListView();

		manager=TripQueryUtil.getInstance(this);
		
		// results was just created, so it is always empty at this point.
		if(results.isEmpty()){
			new SearchListLoadTask(this).execute(new String[0]);
		}
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");
		super.onDestroy();
	}

	// 返回键交给父活动处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int keyCodeBack = KeyEvent.KEYCODE_BACK;
		if (keyCode == keyCodeBack) {

			// TabMain starts this activity through its local activity manager, and that is what
			// gives it a parent to delegate to.
			return this.getParent().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		Log.i(TAG, "onPause()");
		super.onPause();
		MobclickAgent.onPause(this);
	}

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

    private void initResults() {
    	results=new ArrayList();
    }
    
	private void setupListView() {
		adapter = new SimpleAdapter(this, results,
				R.layout.trip_search_list_item, fromKeys, viewIds);
		listView = (ListView) findViewById(R.id.search_list_listview);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.common_list_loader, null);
		listView.addFooterView(footerView);
		// The loading indicator starts hidden here, while the other list screens leave their
		// footer loader visible.
		footerView.findViewById(R.id.common_list_loading).setVisibility(
				View.GONE);
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchListItemClickListener(this));
	}

	public static SimpleAdapter getAdapter(SearchList activity) {
		return activity.adapter;
	}

	public static ArrayList<Map<String, String>> getResults(SearchList activity) {
		return activity.results;
	}

	public static AutoCompleteTextView getKeywordInput(SearchList activity) {
		return activity.keywordInput;
	}

	public static View getFooterView(SearchList activity) {
		return activity.footerView;
	}

	public static TripQueryUtil getManager(SearchList activity) {
		return activity.manager;
	}
	
	public static String getKeyword(SearchList activity) {
		return activity.keyword;
	}
	
	/**
	 * Returns the value it was given.
	 */
	public static String setKeyword(SearchList activity, String keyword) {
		activity.keyword=keyword;
		return keyword;
	}
	
	private void setupViews(){
		keywordInput = (AutoCompleteTextView) findViewById(R.id.search_list_searchinput);
		searchButton = (Button) findViewById(R.id.search_list_searchbutton);
		searchButton.setOnClickListener(new SearchListSearchClickListener(this));
	}
}
