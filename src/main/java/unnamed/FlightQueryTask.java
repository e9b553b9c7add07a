/*
 * Runs one flight search for the list screen. Before it starts, the progress dialog is shown and
 * the old rows are cleared; the request held by the activity is sent on a background thread;
 * afterwards the response is stored on the activity, turned into one row map per flight, and the
 * adapter and result count are refreshed. All state lives on the activity and is reached through
 * FlightList's static accessors, so the request must be filled in before execute is called.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.animation.LayoutAnimationController;

import com.zalnelix.phone.android.flight.FlightList;
import com.zalnelix.phone.android.flight.bean.GetFlightListResp;
import com.zalnelix.phone.android.huochepiao.R;

import java.util.HashMap;
import java.util.Map;

public class FlightQueryTask extends AsyncTask<String, String, GetFlightListResp> {
	final FlightList activity;

	public FlightQueryTask(FlightList flightList) {
		activity = flightList;
	}

	/**
	 * Runs off the UI thread and only fetches; every view update waits for onPostExecute.
	 */
	@Override
	protected GetFlightListResp doInBackground(String... params) {
		return FlightList.getDataManager(activity).getFlightList(FlightList.getRequest(activity));
	}

	@Override
	protected void onPostExecute(GetFlightListResp result) {
		super.onPostExecute(result);
		// The response is stored first because FlightItemClickListener later indexes into it by
		// row position.
		FlightList.setResponse(activity, result);
		if (!FlightList.getResponse(activity).IsError) {
			if (FlightList.getResponse(activity).FlightList != null) {
				for (int i = 0; i < FlightList.getResponse(activity).FlightList.length; i++) {
					Map<String, Object> itemMap = new HashMap<String, Object>();
					// Only the first site of each flight drives the row; state "A" shows the
					// many-tickets icon and any other state the other icon.
					if (!FlightList.getResponse(activity).FlightList[i].Sites[0].RemainTicketState.equals("A")) {
						itemMap.put("ticket_amount_logo", R.drawable.ticket_amount_logo);
					} else {
						itemMap.put("ticket_amount_logo", R.drawable.many);
					}
					itemMap.put("depart_time", FlightList.getDateHelper(activity)
							.formatDate(FlightList.getResponse(activity).FlightList[i].DepartTime, "HH:mm"));
					itemMap.put("arrive_time", FlightList.getDateHelper(activity)
							.formatDate(FlightList.getResponse(activity).FlightList[i].ArriveTime, "HH:mm"));
					// The logo is found by name, e.g. code "XY" looks up drawable air_line_xy;
					// getIdentifier returns 0 when no such drawable exists.
					itemMap.put("air_logo", activity.getResources()
							.getIdentifier("air_line_" + FlightList.getResponse(activity).FlightList[i].AirCorpCode.toLowerCase(), "drawable", "com.zalnelix.phone.android.huochepiao"));
					itemMap.put("airline_short_name",	FlightList.getResponse(activity).FlightList[i].AirCorpName);
					itemMap.put("flight_name", FlightList.getResponse(activity).FlightList[i].FlightNumber);
					itemMap.put("depart_airport", FlightList.getResponse(activity).FlightList[i].DepartAirport);
					itemMap.put("arrive_airport", FlightList.getResponse(activity).FlightList[i].ArriveAirport);
					itemMap.put("flight_price", "￥" + FlightList.getResponse(activity).FlightList[i].Sites[0].Price);
					// Discount 0 shows 特价 and 1 shows 全价; other values are scaled by ten, e.g.
					// 0.75 gives "7.5折".
					itemMap.put("flight_rate", FlightList.getResponse(activity).FlightList[i].Sites[0].Discount == 0 ? "特价" : 
																		FlightList.getResponse(activity).FlightList[i].Sites[0].Discount == 1 ? "全价" : 
																			(FlightList.getResponse(activity).FlightList[i].Sites[0].Discount * 10.0f) + "折");
					itemMap.put("flight_class", FlightList.getResponse(activity).FlightList[i].Sites[0].TypeName + FlightList.getResponse(activity).FlightList[i].Sites[0].ClassTag);
					// Rows are appended to the list that onPreExecute cleared, so each query
					// replaces the earlier rows.
					FlightList.getFlightItems(activity).add(itemMap);
				}
				FlightList.getAdapter(activity).notifyDataSetChanged();
				FlightList.getStatusText(activity).setText(FlightList.getResponse(activity).FlightList.length + "个结果");
			} else {
				FlightList.getStatusText(activity).setText("0个结果");
			}
		} else {
			FlightList.getStatusText(activity).setText("0个结果");
		}
		// The dialog shown in onPreExecute is dismissed on every path, error or not.
		FlightList.getProgressDialog(activity).dismiss();
	}

	/**
	 * Runs on the UI thread before the background fetch.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		FlightList.getProgressDialog(activity).show();
		// Setting the layout animation again on each query makes the new rows animate in; each row
		// starts half an animation duration after the previous one.
		FlightList.getLayoutAnimation(activity).setOrder(LayoutAnimationController.ORDER_NORMAL);
		FlightList.getLayoutAnimation(activity).setDelay(0.5f);
		FlightList.getListView(activity).setLayoutAnimation(FlightList.getLayoutAnimation(activity));
		// Clearing and notifying here empties the visible list while the query runs.
		FlightList.getFlightItems(activity).clear();
		FlightList.getAdapter(activity).notifyDataSetChanged();
	}
}
