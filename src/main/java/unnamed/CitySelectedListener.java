/*
 * Reacts to a new city in SearchList's city spinner by resetting the district to 全部, clearing the
 * shown results and starting a LoadAgentsTask for that city. It sets cityChosen, which keeps
 * VillageSelectedListener idle while the district spinner is reset. It does no work while a
 * province load is pending.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.huochepiao.SearchList;

public class CitySelectedListener implements AdapterView.OnItemSelectedListener {
	final SearchList list;

	public CitySelectedListener(SearchList list) {
		this.list = list;
	}

	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// Skipped while provinceChosen is set, because that province load has just reset this
		// spinner to 全部.
		if (!SearchList.getSelectedCity(list).equals(SearchList.getCityList(list).get(position))
				&& !SearchList.isProvinceChosen(list)) {
			SearchList.applySpinnersClickable(list, Boolean.valueOf(false));
			SearchList.setCityChosen(list, true);
			SearchList.setSelectedCity(list, (String) SearchList.getCityList(list)
					.get(position));
			SearchList.setRegionType(list, "city");
			SearchList.setSelectedDistrict(list, "全部");
			SearchList.getDistrictList(list).clear();
			SearchList.getDistrictList(list).add("全部");
			SearchList.getDistrictSpinner(list).setSelection(0);
			SearchList.getDistrictAdapter(list).notifyDataSetChanged();
			SearchList.getDataList(list).clear();
			SearchList.getResultList(list).clear();
			SearchList.getListAdapter(list).notifyDataSetChanged();
			new LoadAgentsTask(list).execute(new String[0]);
		}
		parent.setVisibility(View.VISIBLE);
	}

	public void onNothingSelected(AdapterView adapterview) {
	}
}
