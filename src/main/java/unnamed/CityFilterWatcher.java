/*
 * Filters the selector's city list as the user types. After each edit it clears the selector's
 * filtered list in place, refills it from the full city list and tells the adapter to redraw. The
 * list is shared with CityListAdapter and CityItemClickListener, which is why it is reused rather
 * than replaced.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalnelix.phone.android.hotel.CitySelector;

public class CityFilterWatcher implements TextWatcher {
	
	final CitySelector selector;
	final CityListAdapter adapter;

	public CityFilterWatcher(CitySelector cityFragment,
			CityListAdapter cityListAdapter) {
		selector = cityFragment;
		adapter = cityListAdapter;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String filterStr = s.toString().toLowerCase();
		if (null != CitySelector.getFilteredCities(selector)) {
			CitySelector.getFilteredCities(selector).clear();
			// With no cities loaded, the filtered list stays cleared and the adapter is not
			// notified.
			if (null != CitySelector.getCities(selector) && CitySelector.getCities(selector).size() > 0) {
				for (HotCity city : CitySelector.getCities(selector)) {
					String pinyin = city.getCityCode();
					String name = city.getCityName();
					// A city matches when its code starts with the typed text, either lowercased
					// or uppercased, or its name contains it. For example, "Sh" is lowercased to
					// "sh" and matches a code that starts with "sh" or "SH".
					if (pinyin.startsWith(filterStr)
							|| pinyin.startsWith(filterStr.toLowerCase())
							|| pinyin.startsWith(filterStr.toUpperCase())
							|| name.indexOf(filterStr) != -1) {
						CitySelector.getFilteredCities(selector).add(city);
					}
				}
				// 过滤条件为空时，重新读取热门城市
				if ("".equals(filterStr)) {
					selector.refreshFilteredCities();
				}
				// The resumed flag is true only while the filter text is empty.
				if ("".equals(filterStr)) {
					CitySelector.setResumed(selector, true);
				} else {
					CitySelector.setResumed(selector, false);
				}
				adapter.notifyDataSetChanged();
			}
		}

	}

}
