/*
 * Activity that lists recommended apps in pages of ten, fetched from QueryUtil. The app list, the
 * adapter rows and the next-page offset all live in GlobalCache, so a new instance shows cached
 * rows and skips the first fetch. Reaching the footer while no fetch is running starts the next
 * page. Tapping a row stores that app's URL and offers to open it.
 */
package com.zalnelix.phone.android.pull.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zalnelix.phone.android.pull.bean.AppInfo;
import com.zalnelix.phone.android.pull.bean.AppInfoAndNum;
import com.zalnelix.phone.android.pull.util.AsyncImageLoaderAdapter;
import com.zalnelix.phone.android.pull.util.GlobalCache;
import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.QueryUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendAppList extends Activity {
	public static final String TAG = "RecommendAppList";
	/**
	 * Offset of the next row to request; it grows by one per row received.
	 */
	private int start = 0;
	private int rows = 10 ;  
	private QueryUtil queryutil = null;
	private AsyncImageLoaderAdapter adapter = null;
	/**
	 * Taken from GlobalCache, so rows added here outlive this activity and are reused by the next
	 * instance.
	 */
	private ArrayList<HashMap<String, Object>> contents = null; //存储数据列表，转换adapter
	private HashMap<String, Object> exr_contents = null; 
	private ArrayList<AppInfo> applist = null;
	
	private ListView listview = null;
	private View loadingview = null;
	private boolean loading = true;
	
    private boolean iscached = false;
	private GlobalUtil globalutil = GlobalUtil.getInstance();
	/**
	 * Matched by index with rids: app_img fills the image view, app_name the title, app_des the
	 * description.
	 */
	private final String[] fields = new String[]{"app_img","app_name","app_des"};
	private int[] rids = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(globalutil.getResid(this, "layout", "pull_recommend_app_list"));
		rids = new int[]{globalutil.getResid(this, "id", "recommend_image_app"),globalutil.getResid(this, "id", "app_title"),globalutil.getResid(this, "id", "app_desc")};

		//从静态类中获取数据
		initCache();
		
		//初始化控件
		initListView();

		queryutil = QueryUtil.getInstance(RecommendAppList.this);
		//从服务器获取数据
		if (!iscached) {
			new AsyncGetAppListTask().execute();
		}
	}
	
	
	/**
	 * 初始化缓存信息
	 */
	private void initCache(){
		//从静态变量中取数据
		applist = GlobalCache.getInstance().getAppList();	
		contents = GlobalCache.getInstance().getAppListContents();
		exr_contents = GlobalCache.getInstance().getAppListExrContents();
		// Restores the offset saved by an earlier instance, so paging resumes after the cached
		// rows.
		if( exr_contents.containsKey("start"))
			start = (Integer) exr_contents.get("start");
			
		// Loading stays true while the list is empty, which blocks the scroll trigger until the
		// first fetch ends.
		if (!applist.isEmpty()) {
			iscached = true;
			loading = false;
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initListView() {
		//根据 contents 中的key，从 fields中取值，和控件rids关联  
		adapter = new AsyncImageLoaderAdapter(        
				this,
				contents,
				globalutil.getResid(this, "layout", "pull_recommend_app_list_item"),
				fields,
				rids);
		
		listview = (ListView) findViewById(globalutil.getResid(this, "id", "recommend_app_list"));
		//将loadingview作为listview的footer
		loadingview = LayoutInflater.from(this).inflate(globalutil.getResid(this, "layout", "pull_loading"), null);
		// The footer is added before setAdapter, which older list views require for footers to
		// show.
		listview.addFooterView(loadingview);
		listview.setCacheColorHint(Color.TRANSPARENT);

		listview.setAdapter(adapter);
		
		//设置应用列表的点击事件，点击后弹出下载对话框
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				try {
					// Stored in a field so the dialog's button can read it later; each tap
					// replaces it with the latest app's URL.
					uri = Uri.parse(applist.get(position).app_url);		
					new AlertDialog.Builder(RecommendAppList.this)
					.setTitle(applist.get(position).app_name)
					.setMessage(applist.get(position).app_des)
					.setPositiveButton("下载安装", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							try {
								Intent intent =	new Intent(Intent.ACTION_VIEW, uri);
								startActivity(intent);
							} catch (ActivityNotFoundException ex) {
								Log.e(TAG, "", ex);
								Toast.makeText(RecommendAppList.this, "下载出错，请重试", Toast.LENGTH_SHORT).show();
							}
						}
					})
					.setNegativeButton("下次再说", null)
					.create()
					.show();					
					
				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			// 当停止滚动时
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The footer is the last position counted, so this fires once the footer is
				// visible and scrolling changes state; the loading flag keeps two fetches from
				// overlapping.
				if (view.getLastVisiblePosition() == view.getCount() - 1
						&& loading == false) {
					// 加载更多
					new AsyncGetAppListTask().execute();
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});	
		
	}

	class AsyncGetAppListTask extends AsyncTask<String, Integer, AppInfoAndNum> {
		@Override
		protected AppInfoAndNum doInBackground(String... params) {
			// Example: with start at 0, a ten-row page moves start to 10, so the next call asks
			// for rows from offset 10.
			return queryutil
					.queryAppList(start,rows);
		}

		@Override
		protected void onPostExecute(AppInfoAndNum result) {
			super.onPostExecute(result);
			
			// The spinner is hidden on every outcome: new rows, an empty page, or a null result.
			loadingview.findViewById( globalutil.getResid(RecommendAppList.this, "id", "loading_linearLayout")).setVisibility(View.GONE);
						
			if (result != null) {
				// Each app is appended to both applist and contents, so the list indices that
				// clicks use match the adapter rows.
				if(!result.empty){// 查询结果，不为空
					for(int i=0; i< result.applist.length; i++){
						applist.add(result.applist[i]);
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("app_img", result.applist[i].app_img);
						item.put("app_name", result.applist[i].app_name);
						item.put("app_des", result.applist[i].app_des);
						contents.add(item);
						start++;
					}					    
					Log.i(TAG,"onPostExecute contents:"+contents.toString());
					adapter.notifyDataSetChanged();
					Log.i(TAG,"onPostExecute start: "+ start);
					// Saved with the rows it counts, so a fetch that ends after onDestroy keeps them in step.
					exr_contents.put("start", start);
				} else {
					Toast.makeText(RecommendAppList.this,
							"没有更多结果",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(RecommendAppList.this,
						"获取推荐应用列表失败，请检查网络设置",
						Toast.LENGTH_SHORT).show();
			}
			
			// Cleared on every outcome, so after a failed or empty fetch a later scroll can try
			// again.
			loading = false;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set here on the UI thread before the background query starts, so a scroll event
			// during the fetch starts no new task.
			loading = true;
			
			loadingview.findViewById( globalutil.getResid(RecommendAppList.this, "id", "loading_linearLayout")).setVisibility(View.VISIBLE);
		}
	}
	
	private Uri uri;
	
	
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
	}

	@Override
	public void onPause() {
		Log.i(TAG, "onPause()");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");
		super.onDestroy();
		//把start 值存储在 静态变量里
		exr_contents.put("start", start);
	
	}
}
