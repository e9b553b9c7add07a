package unnamed;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.AgentList;
import com.zalnelix.phone.android.huochepiao.R;

public class AgentLocateTask extends AsyncTask {
	final AgentList agentList;

	public AgentLocateTask(AgentList agent) {
		this.agentList = agent;
	}
	private String provider = null;

	protected Address locateInBackground(String... params) {
		Log.i("AgentList", "InitLocationTask.doInBackground()");
		provider = LocationManager.NETWORK_PROVIDER;
		// The network provider is the default; a first argument, if given, overrides it.
		if (params != null && params.length > 0) {
			provider = params[0];
		}
		Log.i("AgentList", "InitLocationTask.doInBackground().type: "
				+ provider);
		Location location = AgentList.getLocator(agentList).getLocation(provider, AgentList.getLocationManager(agentList));

		// The address is stored on the activity only when a fix is found; otherwise whatever
		// address it held before is returned.
		if (location != null) {
			// GpsLocation to CorrectedLocation
			AgentList.setCurrentAddress(agentList, TrainLatLngCorrector.getAddressFromLocation(
					location, agentList, AgentList.getMapApiKey(agentList)));

			if (AgentList.getCurrentAddress(agentList) != null) {
				Log.i("AgentList",
						"纠偏后="
								+ AgentList.getCurrentAddress(agentList)
								);
			}
		}
		Log.i("AgentList",
				"initLocation=" + AgentList.getCurrentAddress(agentList));

		return AgentList.getCurrentAddress(agentList);
	}

	protected void showLocation(Address address) {
		super.onPostExecute(address);
		// 未定位到地址
		if (address == null) {
			fail();
			return;
		}
		// 已定位到地址,则自动列出周边售票点
		success(address);
	}

	/**
	 * 定位成功,则自动列出周边售票点
	 */
	private void success(Address address) {
		AgentList.setLocating(agentList, true);
		AgentList.setQueryText(agentList, address.getFeatureName());
		// 显示自动定位获取到的街道名字
		AgentList.getCountText(agentList).setText(AgentList.getQueryText(agentList));

		// 自动列出周边售票点
		AgentList.setSearchCoords(agentList, (address.getLatitude() + "," + address
				.getLongitude()));

		// Started from onPostExecute on the UI thread, which AsyncTask.execute requires.
		new AgentListTask(agentList)
				.execute(new String[0]);

	}

	/**
	 * 定位失败
	 */
	private void fail() {
		AgentList.setLocating(agentList, false);
		AgentList.setAutoLoad(agentList, false);
		Toast.makeText(agentList, "暂时无法确定您的位置！", Toast.LENGTH_SHORT).show();
		AgentList.getCountText(agentList).setText("暂时无法确定您的位置！");
		AgentList.getFooterView(agentList).findViewById(R.id.progress_bar).setVisibility(
				View.GONE);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// 变成正在自动定位中
		AgentList.getFooterText(agentList).setText("定位中，请稍候！");
		AgentList.getFooterView(agentList).findViewById(R.id.progress_bar).setVisibility(
				View.VISIBLE);
	}

	protected Object doInBackground(Object[] params) {
		return locateInBackground((String[]) params);
	}

	protected void onPostExecute(Object result) {
		showLocation((Address) result);
	}
}
