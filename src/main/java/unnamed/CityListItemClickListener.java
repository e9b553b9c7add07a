/*
 * Handles a tap on a city row by opening TaxiWebView with that city's name as the "city" extra.
 * The row is read by position from CityList.getCityList, so that list must match the adapter's
 * order.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.taxi.CityList;
import com.zalnelix.phone.android.taxi.TaxiWebView;

import java.util.HashMap;

public class CityListItemClickListener implements AdapterView.OnItemClickListener{

	final CityList cityList;

	public CityListItemClickListener(final CityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		try{				
			//启动新页面
			Intent intent = new Intent();
			intent.setClass(cityList,TaxiWebView.class);
							
			// Each row is a map whose "name" key holds the city; a bad position or cast is logged,
			// not thrown.
			HashMap listItem = (HashMap)CityList.getCityList(cityList).get(position);
	    	intent.putExtra("city", (String)listItem.get("name"));
				
			cityList.startActivity(intent);
		}catch(Exception e){
			Log.e("CityList",e.getMessage(),e);
		}
	}
	
}
