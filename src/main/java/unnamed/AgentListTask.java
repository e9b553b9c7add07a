/*
 * Loads the next page of ticket agents near a search point in the background and appends them to
 * the AgentList screen's list. onPreExecute raises the screen's autoLoad flag and shows the footer
 * progress bar. doInBackground forwards to fetchAgents for the query, and onPostExecute forwards
 * to showAgents, which turns each agent into a row map and refreshes the adapter. The autoLoad
 * flag is lowered again whatever the outcome.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.AgentList;
import com.zalnelix.phone.android.huochepiao.R;

import java.util.HashMap;
import java.util.Map;

public class AgentListTask extends AsyncTask{
	final AgentList agentList;

	AgentListTask(AgentList agent){
		this.agentList = agent;
	}

	protected QueryResult fetchAgents(String... params) {
		// The offset is the number of rows already shown, so each run asks for the 10 agents after
		// them; the params are unused.
		return AgentList.getAgentStore(agentList).queryAgentListByCoords(AgentList.getSearchCoords(agentList), AgentList.getRangeKm(agentList), AgentList.getAgentData(agentList).size(), 10);
	}

	protected void showAgents(QueryResult result) {
		super.onPostExecute(result);

		AgentList.getFooterView(agentList).findViewById(R.id.progress_bar).setVisibility(View.GONE);
		if (result != null) {
			// A result marked last means no more pages, and any agents it carries are not added.
			if (!result.last) {
				for (int i = 0; i < result.agents.length; i++) {
					AgentList.getAllAgents(agentList).add(result.agents[i]);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", result.agents[i].ticket_name);

					String address = "地址：";
					address += (result.agents[i].ticket_address != null && !result.agents[i].ticket_address.equals("")) ? result.agents[i].ticket_address : "暂无";
					map.put("address", address);

					String time = "售票时间：";
					time += (result.agents[i].ticket_time != null && !result.agents[i].ticket_time.equals("")) ? result.agents[i].ticket_time : "暂无";
					map.put("time", time);

					String phone = "订票电话：";
					phone += (result.agents[i].ticket_phone != null && !result.agents[i].ticket_phone.equals("")) ? result.agents[i].ticket_phone : "暂无";
					map.put("phone", phone);

					// Distances at or above 1.0 use the km format; smaller ones are scaled to
					// metres, e.g. "0.35" passes 350 to the metre format.
					if(result.agents[i].bbdtek_distance != null){
						float distance = Float.parseFloat(result.agents[i].bbdtek_distance);
						if (distance >= 1.0) {
							map.put("distance", "距离：" + AgentList.getKmFormat(agentList).format(distance) + "Km");
						}else{
							map.put("distance", "距离：" + AgentList.getMeterFormat(agentList).format(distance * 1000) + "m");
						}
					}else{
						map.put("distance", "距离：暂无数据");
					}
					AgentList.getAgentData(agentList).add(map);
				}

				Log.i("AgentList", "onPostExecute contents:" + AgentList.getAgentData(agentList).toString());
				AgentList.getAgentAdapter(agentList).notifyDataSetChanged();
			} else {
				Toast.makeText(agentList, "没有更多结果", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(agentList, "获取列表失败，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
		// Lowered on success, on end of results and on failure alike, undoing onPreExecute.
		AgentList.setAutoLoad(agentList, false);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		AgentList.setAutoLoad(agentList, true);
		AgentList.getFooterText(agentList).setText("载入中，请稍候！");
		AgentList.getFooterView(agentList).findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
	}
	protected Object doInBackground(Object[] params) {
		return fetchAgents((String[])params);
	}
	protected void onPostExecute(Object result) {
		showAgents((QueryResult)result);
	}
}
