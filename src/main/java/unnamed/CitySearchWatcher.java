/*
 * Filters the city list as the user types. After each edit it rebuilds the selector's display list
 * from its full city list, then tells the adapter to redraw. A city is kept when its JianPin
 * starts with the typed text or its name contains it. Both lists belong to the selector and are
 * reached through its static accessors.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalnelix.phone.android.flight.CitySelector;

import java.util.ArrayList;

public class CitySearchWatcher implements TextWatcher
{
	// inner fields=============================================================
	
	final CitySelector selector;
	final CitySelectorAdapter adapter;
	
	// constructors=============================================================
	
	public CitySearchWatcher(CitySelector selector, CitySelectorAdapter adapter)
	{
		this.selector = selector;
		this.adapter = adapter;
	}
	
	// implementation of TextWatcher============================================
	
	@Override
	public void afterTextChanged(Editable edit)
	{
		String kw = edit.toString().toLowerCase();
		
		if (CitySelector.getDisplayList(selector) == null)
			return;
		
		// The display list is cleared before the city-list check, so a null or empty city list
		// leaves it empty and returns without notifying the adapter.
		CitySelector.getDisplayList(selector).clear();
		
		if (CitySelector.getCityList(selector) == null || CitySelector.getCityList(selector).size() <= 0)
			return;
		
		for (City c : (ArrayList<City>) CitySelector.getCityList(selector))
		{
			String jianPin = c.getJianPin();
			String name = c.getName();

			// kw is already lower-cased, so the first two tests are the same, and the upper-case
			// test lets an all-capitals JianPin match. The name test uses the lowered text. Empty
			// text matches every city, since startsWith("") is true.
			if (jianPin.startsWith(kw) || jianPin.startsWith(kw.toLowerCase()) || jianPin.startsWith(kw.toUpperCase()) || name.indexOf(kw) != -1)
			{
				CitySelector.getDisplayList(selector).add(c);
			}
		}
		
		// Only empty text calls refreshDisplayList and marks the selector resumed; any other text
		// marks it not resumed.
		if ("".equals(kw))
			selector.refreshDisplayList();
		
		if( "".equals(kw))
		    CitySelector.setResumed(selector, true);
		else
		    CitySelector.setResumed(selector, false);
		
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		
	}
	
}
