/*
 * Opens the flight city picker for a result and passes the current first city as the
 * "city_selected" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.flight.CitySelector;
import com.zalnelix.phone.android.qunaer.view.SystemSetting;

public class FlightCitySelectListener implements
		View.OnClickListener {

	final SystemSetting setting;

	public FlightCitySelectListener (SystemSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick (View v) {
		Intent intent = new Intent();
		intent.setClass(setting, CitySelector.class);
		intent.putExtra("city_selected", SystemSetting.getFirstCity(setting));
		// Request code 0 keeps this result apart from the hotel picker, which uses 1 on the same
		// settings screen.
		setting.startActivityForResult(intent, 0);
	}
}
