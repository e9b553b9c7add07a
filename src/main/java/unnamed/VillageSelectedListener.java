/*
 * Reloads SearchList's agents for a newly chosen district. It clears the shown rows first and
 * locks the spinners until LoadAgentsTask finishes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.huochepiao.SearchList;

public class VillageSelectedListener implements AdapterView.OnItemSelectedListener {
	final SearchList list;

	public VillageSelectedListener(SearchList list) {
		this.list = list;
	}

	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// Ignored while a province or city load is pending, because those loads reset this spinner
		// to 全部, and that reset would otherwise trigger a second request.
		if (!SearchList.getSelectedDistrict(list).equals(SearchList.getDistrictList(list)
				.get(position))
				&& !SearchList.isProvinceChosen(list)
				&& !SearchList.isCityChosen(list)) {
			SearchList.applySpinnersClickable(list, Boolean.valueOf(false));
			SearchList.setSelectedDistrict(list, (String) SearchList.getDistrictList(list)
					.get(position));
			SearchList.setRegionType(list, "village");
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
