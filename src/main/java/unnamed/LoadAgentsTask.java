/*
 * Fetches one page of ticket agents for the region chosen in SearchList and appends them to its
 * lists. onPreExecute marks the screen busy and shows the footer spinner. The background step
 * queries the manager with the current filters, an offset equal to the rows already shown, and a
 * page size of 10. handleResult adds the rows, then, whatever the outcome, clears busy and both
 * chosen flags and makes the spinners clickable again.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.huochepiao.SearchList;

import java.util.HashMap;

public class LoadAgentsTask extends AsyncTask {
	final SearchList list;

	public LoadAgentsTask(SearchList list) {
		super();
		this.list = list;
	}

	/**
	 * With 20 rows already shown, the request starts at offset 20.
	 */
	protected QueryResult fetchPage(String... params) {
		return SearchList.getManager(list).queryAgentListByRegion(SearchList.getSearchQuery(list),
				SearchList.getRegionType(list), SearchList.getSelectedProvince(list),
				SearchList.getSelectedCity(list), SearchList.getSelectedDistrict(list),
				SearchList.getDataList(list).size(), 10, SearchList.getProvinceList(list),
				SearchList.getCityList(list), SearchList.getDistrictList(list));
	}

	protected void handleResult(QueryResult result) {
		super.onPostExecute(result);
		SearchList.getFooterView(list).findViewById(R.id.progress_bar)
				.setVisibility(View.GONE);
		if (result != null) {
			// A page flagged last adds none of its agents and only shows the end-of-results toast.
			if (!result.last) {
				// Each agent goes into the result list, and also into the data list as a display
				// map, so the two lists keep the same indexes.
				for (int i = 0; i < result.agents.length; i++) {
					SearchList.getResultList(list).add(result.agents[i]);
					HashMap item = new HashMap();
					item.put("name", result.agents[i].ticket_name);
					item.put(
							"address",
							"地址："
									+ (result.agents[i].ticket_address != null
											&& !result.agents[i].ticket_address
													.equals("") ? result.agents[i].ticket_address
											: "暂无"));
					item.put(
							"time",
							"售票时间："
									+ (result.agents[i].ticket_time != null
											&& !result.agents[i].ticket_time
													.equals("") ? result.agents[i].ticket_time
											: "暂无"));
					item.put(
							"phone",
							"订票电话："
									+ (result.agents[i].ticket_phone != null
											&& !result.agents[i].ticket_phone
													.equals("") ? result.agents[i].ticket_phone
											: "暂无"));
					SearchList.getDataList(list).add(item);
				}

				Log.i("SearchList",
						"onPostExecute contents:"
								+ SearchList.getDataList(list).toString());
				SearchList.getListAdapter(list).notifyDataSetChanged();
			} else {
				Toast.makeText(list, "没有更多结果", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			// A null result is treated as a failed fetch.
			Toast.makeText(list, "获取列表失败，请检查网络设置",
					Toast.LENGTH_SHORT).show();
		}
		SearchList.setBusy(list, false);
		// Clearing the chosen flags lets spinner selections start loads again.
		SearchList.setProvinceChosen(list, false);
		SearchList.setCityChosen(list, false);
		SearchList.applySpinnersClickable(list, Boolean.valueOf(true));
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchPage((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((QueryResult) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		SearchList.setBusy(list, true);
		SearchList.getFooterView(list).findViewById(R.id.progress_bar)
				.setVisibility(View.VISIBLE);
	}

}
