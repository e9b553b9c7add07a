/*
 * Handles a tap on a province row by opening CityList with that province's name as the "province"
 * extra. The row is read by position from ProvinceList.getProvinceList, which must match the
 * adapter's order.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.taxi.CityList;
import com.zalnelix.phone.android.taxi.ProvinceList;

import java.util.HashMap;

public class ProvinceListItemClickListener implements AdapterView.OnItemClickListener{

	final ProvinceList provinceList;

	public ProvinceListItemClickListener(final ProvinceList provinceList) {
		this.provinceList = provinceList;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		try{				
			//启动新页面
			Intent intent = new Intent();
			intent.setClass(provinceList,CityList.class);
				
			// Each row is a map with a "name" key, as TaxiQuery.queryDistList builds it; errors
			// are logged, not thrown.
			HashMap listItem = (HashMap)ProvinceList.getProvinceList(provinceList).get(position);    		
	    	intent.putExtra("province",(String)listItem.get("name"));
				
			provinceList.startActivity(intent);
		}catch(Exception e){
			Log.e("ProvinceList",e.getMessage(),e);
		}
	}
	
}
