/*
 * Fetches the province list off the UI thread. onPreExecute shows the progress view, and
 * doInBackground queries every province into this task's own rows. onPostExecute hides the
 * progress view and either appends the rows and refreshes the adapter, or shows a network-failure
 * toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;

import com.zalnelix.phone.android.taxi.ProvinceList;

import java.util.ArrayList;

//读取省份列表的异步任务
public class ProvinceListLoadTask extends AsyncTask{

	final ProvinceList provinceList;
	final ArrayList rows = new ArrayList();

	public ProvinceListLoadTask(final ProvinceList provinceList) {
		super();
		this.provinceList = provinceList;
	}

	//加载省份列表
	protected String loadProvinces(String... params) {
		// "all" requests provinces with no province filter; the results go into this task's own
		// list, and are added to the province list on the UI thread.
		return ProvinceList.getQuery(provinceList).queryDistList("all", null, rows);
	}

	//显示省份列表结果
	protected void showResult(String result) {
		super.onPostExecute(result);
		//隐藏进度条
		ProvinceList.getRootView(provinceList).findViewById(R.id.progress_dialog).setVisibility(View.GONE);
		if (result != null) {
        	// Only "0" counts as success; "-1", "-2" and null share one toast, and partly parsed
        	// rows are discarded.
        	if (result.equals("0")){
        		ProvinceList.getProvinceList(provinceList).addAll(rows);
        		ProvinceList.getAdapter(provinceList).notifyDataSetChanged();
        	}else{
				Toast.makeText(provinceList, "获取列表失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        	}
        }else{
			Toast.makeText(provinceList, "获取列表失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs params to be a String array; loadProvinces ignores them.
		return loadProvinces((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		//显示进度条
		ProvinceList.getRootView(provinceList).findViewById(R.id.progress_dialog).setVisibility(View.VISIBLE);
	}

}
