/*
 * Stores the tapped city's name as the selected city, then finishes the selector with that name as
 * its result under the extra "city_selected".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.hotel.CitySelector;

public class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CitySelector selector;

	public CityItemClickListener(CitySelector cityFragment) {
		selector = cityFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View view, int position, long idLong) {
		// position indexes the same filtered list that the adapter draws from, so the row shown
		// and the city returned agree.
		CitySelector.setSelectedCity(selector,
				CitySelector.getFilteredCities(selector).get(position).getCityName());

		Intent intent = new Intent();
		intent.putExtra("city_selected", CitySelector.getSelectedCity(selector));
		selector.setResult(Activity.RESULT_OK,intent);	
		selector.finish();
	}

}
