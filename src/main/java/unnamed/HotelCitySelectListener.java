/*
 * Opens the hotel city picker for a result and sends the current second city as the
 * "city_selected" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.hotel.CitySelector;
import com.zalnelix.phone.android.qunaer.view.SystemSetting;

public class HotelCitySelectListener implements
		View.OnClickListener {

	final SystemSetting setting;

	public HotelCitySelectListener (SystemSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick (View v) {
		Intent intent = new Intent();
		intent.setClass(setting, CitySelector.class);
		intent.putExtra("city_selected", SystemSetting.getSecondCity(setting));
		// Request code 1 separates this result from the flight picker's code 0 when both return to
		// the settings screen.
		setting.startActivityForResult(intent, 1);
	}
}
