/*
 * Presents the selector's filtered city list, read afresh on each call, as rows of two kinds.
 * Names starting with "+" or "-" are group headers, inflated from the header layout and disabled
 * for taps. Other names are city rows, which show a check mark when they equal the selector's
 * selected city. convertView is never reused, so every getView call inflates a fresh view.
 */
package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelix.phone.android.hotel.CitySelector;

/**
 * 城市ListView数据适配器
 */
public class CityListAdapter extends BaseAdapter {

	/**
	 * Holds the item last passed to getView and is overwritten on every call.
	 */
	HotCity selectedCity;
	
	final CitySelector selector;

	public CityListAdapter(CitySelector sel) {
		selector = sel;
	}

	@Override
	public int getCount() {
		return CitySelector.getFilteredCities(selector).size();
	}

	@Override
	public Object getItem(int position) {
		return CitySelector.getFilteredCities(selector).get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the filter changes.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//首字母为+的在当作热门城市显示，首字母为-的当作其它系列组显示
		selectedCity = CitySelector.getFilteredCities(selector).get(position);
		View view = null;
		if (selectedCity.getCityName().startsWith("+")) 
        { 
	        view = CitySelector.getInflater(selector).inflate( 
	                R.layout.citylist_item_header, null); 

	        TextView textView = (TextView) view.findViewById(R.id.alpha); 
	        textView.setText("热门城市"); 

        } 
        else if (selectedCity.getCityName().startsWith("-")) 
        { 
        	view = CitySelector.getInflater(selector).inflate( 
	                R.layout.citylist_item_header, null); 

	        TextView textView = (TextView) view.findViewById(R.id.alpha); 
	        // Drops the leading "-", so "-A" shows as "A".
	        textView.setText(selectedCity.getCityName().substring(1,selectedCity.getCityName().length())); 

        }else { 

	        view = CitySelector.getInflater(selector).inflate( 
	                R.layout.citylist_item_content, null); 

	        TextView textView = (TextView) view.findViewById(R.id.city); 
	        textView.setText(selectedCity.getCityName()); 

	        // The check mark is only ever made visible here; in any other fresh view it keeps its
	        // layout default.
	        if(CitySelector.getSelectedCity(selector).equals(selectedCity.getCityName())){
	        	ImageView imageView = (ImageView)view.findViewById(R.id.ivSelected);
	        	imageView.setVisibility(View.VISIBLE);
	        }
        } 
        return view; 
	}

	/**
	 * @see android.widget.ListAdapter#isEnabled(int)
	 */
	@Override
	public boolean isEnabled(int position) {
		HotCity city = CitySelector.getFilteredCities(selector).get(position);
		// A null entry counts as enabled.
		if(null!=city){
			// Headers return false, so a tap on them never reaches the item click listener.
			if (city.getCityName().startsWith("+") || city.getCityName().startsWith("-")) {
				return false;
			}
			return true;
		} else{
			return true;
		}
	}
	
	
}
