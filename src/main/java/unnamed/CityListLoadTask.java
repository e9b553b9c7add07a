/*
 * Fetches one province's cities off the UI thread. onPreExecute shows the progress view, and
 * doInBackground queries the cities of CityList.getProvince. onPostExecute then hides the progress
 * view and either appends the fetched rows and refreshes the adapter, or shows a network-failure
 * toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;

import com.zalnelix.phone.android.taxi.CityList;

import java.util.ArrayList;

//读取城市的异步任务
public class CityListLoadTask extends AsyncTask{

	final CityList cityList;
	final ArrayList rows = new ArrayList();

	public CityListLoadTask(final CityList cityList) {
		super();
		this.cityList = cityList;
	}

	//加载城市列表
	protected String loadCities(String... params) {
		// The result is "0" on success; the parsed rows go into this task's own list, and are added
		// to the city list on the UI thread.
		return CityList.getQuery(cityList).queryDistList("province", CityList.getProvince(cityList), rows);
	}

	//显示城市列表结果
	protected void showResult(String result) {
		super.onPostExecute(result);
		//隐藏进度条
		CityList.getRootView(cityList).findViewById(R.id.progress_dialog).setVisibility(View.GONE);
		if (result != null) {
        	// Only "0" counts as success; "-1", "-2" and null all end in the same toast, and any
        	// rows left by a partial parse are dropped.
        	if (result.equals("0")){
				CityList.getCityList(cityList).addAll(rows);
				CityList.getAdapter(cityList).notifyDataSetChanged();
        	}else{
				Toast.makeText(cityList, "获取列表失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        	}
        }else{
			Toast.makeText(cityList, "获取列表失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        }		
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs params to be a String array, as execute(new String[0]) passes; loadCities
		// never reads them.
		return loadCities((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		//显示进度条
		CityList.getRootView(cityList).findViewById(R.id.progress_dialog).setVisibility(View.VISIBLE);
	}
	
}
