/*
 * Handles a tap in the city list. It stores the tapped City's name in the CitySelector, returns
 * that name to the calling activity as the "city_selected" extra with RESULT_OK, and closes the
 * selector.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.flight.CitySelector;

public class CitySelectorItemListener implements AdapterView.OnItemClickListener {
	final CitySelector citySelector;

	public CitySelectorItemListener(CitySelector citySelector) {
		this.citySelector = citySelector;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes the selector's display list, so that list must line up with the
		// adapter's rows and hold City objects.
		CitySelector.setSelectedCity(citySelector, ((City) CitySelector.getDisplayList(citySelector).get(position)).getName());
		
		Intent data = new Intent();
		data.putExtra("city_selected", CitySelector.getSelectedCity(citySelector));
		citySelector.setResult(Activity.RESULT_OK, data);
		citySelector.finish();
	}
}
