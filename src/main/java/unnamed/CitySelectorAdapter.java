/*
 * Adapter for the city selector list, reading rows from the selector's display list. Entries whose
 * name begins with "+" or "-" render as section headers and are not clickable. All other entries
 * render as city rows, with a check mark on the one matching the selector's selected city.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelix.phone.android.flight.CitySelector;
import com.zalnelix.phone.android.huochepiao.R;

/**
 * 服务城市选择列表adapter
 */
public class CitySelectorAdapter  extends BaseAdapter{
	final CitySelector selector;
	/**
	 * Overwritten by every getView call; it only holds the row being built.
	 */
	City currentItem;
	
	public CitySelectorAdapter(CitySelector selector){
		this.selector = selector;
	}
	@Override
	public int getCount() {
		return CitySelector.getDisplayList(selector).size();
	}

	@Override
	public Object getItem(int position) {
		return CitySelector.getDisplayList(selector).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused: each call inflates a fresh layout.
		View view = null;

		currentItem = (City) CitySelector.getDisplayList(selector).get(position);
		
		if (currentItem.getName().startsWith("+")) {// 热门城市特殊处理
			view = CitySelector.getInflater(selector).inflate(R.layout.city_list_item_city_index, null);
			TextView headText = (TextView) view.findViewById(R.id.header_text);
			headText.setText(City.SECTION_TITLE);
		} else if (currentItem.getName().startsWith("-")) { // 拼音首字母
			view = CitySelector.getInflater(selector).inflate(R.layout.city_list_item_city_index, null);
			TextView headText = (TextView) view.findViewById(R.id.header_text);
			// Drops the prefix, so an entry "-B" shows the header "B".
			headText.setText(currentItem.getName().substring(1, currentItem.getName().length()));
		} else {
			view = CitySelector.getInflater(selector).inflate(R.layout.city_list_item_city, null);

			TextView cityView = (TextView) view.findViewById(R.id.city_text);
			cityView.setText(currentItem.getName());

			// The check image is shown only for the selected city; otherwise the layout's default
			// visibility applies.
			if (CitySelector.getSelectedCity(selector).equals(currentItem.getName())) {
				ImageView checkView = (ImageView) view.findViewById(R.id.check_image);
				checkView.setVisibility(View.VISIBLE);
			}
		}

		return view;
	}
	
	/**
	 * The hot-city header ("+") and the letter headers ("-") are unclickable.
	 */
	public boolean isEnabled(int position) {
		String name = ((City) getItem(position)).getName();
		return !name.startsWith("+") && !name.startsWith("-");
	}
}
