/*
 * Handles a new province in SearchList's province spinner. It resets the city and district lists
 * to just 全部, empties the shown results and starts a LoadAgentsTask for the province. Unlike the
 * city and district listeners, it has no chosen-flag guard. It sets provinceChosen, which keeps
 * the city and district listeners idle until the load ends.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.huochepiao.SearchList;

public class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
	final SearchList list;

	public ProvinceSelectedListener(SearchList list) {
		this.list = list;
	}

	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// Reselecting the current province does nothing beyond making the spinner visible.
		if (!SearchList.getSelectedProvince(list).equals(SearchList.getProvinceList(list).get(position))) {
			// The spinners stay unclickable until LoadAgentsTask re-enables them when it handles
			// its result.
			SearchList.applySpinnersClickable(list, Boolean.valueOf(false));
			SearchList.setProvinceChosen(list, true);
			SearchList.setSelectedProvince(list, (String) SearchList.getProvinceList(list).get(
					position));
			SearchList.setRegionType(list, "province");
			// The stored city and district go back to 全部 with their spinners, so the request is for
			// the province alone and the spinners' own reset events find nothing changed.
			SearchList.setSelectedCity(list, "全部");
			SearchList.setSelectedDistrict(list, "全部");
			SearchList.getCityList(list).clear();
			SearchList.getCityList(list).add("全部");
			SearchList.getCitySpinner(list).setSelection(0);
			SearchList.getCityAdapter(list).notifyDataSetChanged();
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
