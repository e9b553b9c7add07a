package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.HotList;

/**
 * Loads the hot city list once and shows a footer indicator while it runs.
 */
public class HotListLoadTask extends AsyncTask{
	final HotList list;
	
	public HotListLoadTask(HotList list) {
		this.list = list;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return fetchHotList((String[]) params);
	}
	
	protected String fetchHotList(String... params) {
		// Rows are filled into the shared item list by the source; a result of "0" means success.
		return HotList.getHelper(list).queryNumbers("hot", null, null, HotList.getHotItems(list));
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showHotList((String) result);
	}
	
	protected void showHotList(String result) {
		super.onPostExecute(result);
    	HotList.getFooterView(list).findViewById(R.id.LoadingWord).setVisibility(View.GONE);
    	// A null result and any code other than "0" show the same network error.
    	if (result != null) {
    		if(result.equals("0")) {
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
