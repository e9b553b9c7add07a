/*
 * Loads a flight's change and refund rules off the UI thread and shows them on the FlightDetail
 * screen. It reaches that screen's data manager, request, item, views and progress dialog through
 * FlightDetail's static accessors. The dialog is shown before loading starts and dismissed after
 * the result is handled.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.zalnelix.phone.android.flight.FlightDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightRegulateTask extends AsyncTask {
	final FlightDetail detail;

	public FlightRegulateTask(FlightDetail detailactivity) {
		super();
		this.detail = detailactivity;
	}

	protected String loadRegulations(String... params) {
		// Runs on the background thread through doInBackground; the reply is a JSON string, or
		// null.
		return FlightDetail.getDataManager(detail).getFlightDetail(FlightDetail.getFlightRequest(detail), FlightDetail.getFlightItem(detail));
	}

	protected void showRegulations(String result) {
		super.onPostExecute(result);
		if (result != null)
			try {
				JSONObject jsonresult = new JSONObject(result);
				// A missing key throws before the later views are set, but the dialog is still
				// dismissed below.
				FlightDetail.getChangeRuleText(detail).setText(jsonresult.getString("ChangeRegulate"));
				FlightDetail.getRefundRuleText(detail).setText(jsonresult.getString("ReturnRegulate"));
				// Each airport label is the item's airport name followed directly by the terminal
				// from the reply.
				FlightDetail.getDepartAirportText(detail).setText((new StringBuilder())
						.append(FlightDetail.getFlightItem(detail).DepartAirport).append(jsonresult.getString("DepartTerminal")).toString());
				FlightDetail.getArriveAirportText(detail).setText((new StringBuilder())
						.append(FlightDetail.getFlightItem(detail).ArriveAirport).append(jsonresult.getString("ArrivalTerminal")).toString());
			} catch (JSONException e) {
				Log.e("FlightList", e.getMessage(), e);
			}
		// Runs after null results and JSON errors too, so those cases also close the dialog.
		FlightDetail.getProgressDialog(detail).dismiss();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadRegulations((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showRegulations((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		FlightDetail.getProgressDialog(detail).show();
	}
}
