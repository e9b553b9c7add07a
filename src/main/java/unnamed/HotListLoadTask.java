/*
 * Loads the "hot" list through the HotList screen's helper on a background thread. onPreExecute
 * shows the footer's loading word and doInBackground fills this task's own rows. onPostExecute
 * hides the word, then either appends those rows to the screen's hot items and refreshes the
 * adapter, or shows a network-failure toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.HotList;

import java.util.ArrayList;
import java.util.Map;

public class HotListLoadTask extends AsyncTask{
	final HotList list;
	/**
	 * Filled off the UI thread and handed to the screen's shared list only in showHotList, so the
	 * adapter's data never changes during the background call.
	 */
	final ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	
	public HotListLoadTask(HotList list) {
		this.list = list;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return fetchHotList((String[]) params);
	}
	
	protected String fetchHotList(String... params) {
		// Rows are filled into this task's own list, and added to the shared one on the UI thread;
		// a result of "0" means success.
		return HotList.getHelper(list).queryNumbers("hot", null, null, rows);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showHotList((String) result);
	}
	
	protected void showHotList(String result) {
		super.onPostExecute(result);
    	HotList.getFooterView(list).findViewById(R.id.LoadingWord).setVisibility(View.GONE);
    	// A null result and any code other than "0" both give the same failure toast, and in both
    	// cases the collected rows are not added.
    	if (result != null) {
    		if(result.equals("0")) {
    			HotList.getHotItems(list).addAll(rows);
    			HotList.getAdapter(list).notifyDataSetChanged();			
    		} else {
    			Toast.makeText(list, "获取列表失败，请检查网络设置", Toast.LENGTH_SHORT).show(); 
    		}	  			
    	} else {
    		Toast.makeText(list, "获取列表失败，请检查网络设置", Toast.LENGTH_SHORT).show(); 
    	}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		HotList.getFooterView(list).findViewById(R.id.LoadingWord).setVisibility(View.VISIBLE);
	}
}
