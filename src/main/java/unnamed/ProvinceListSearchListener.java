/*
 * Turns the search box text into a keyword and opens TaxiWebView with that keyword as the "city"
 * extra, skipping the province and city lists. Empty input shows a prompt toast instead.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.taxi.ProvinceList;
import com.zalnelix.phone.android.taxi.TaxiWebView;

public class ProvinceListSearchListener implements View.OnClickListener{

	final ProvinceList provinceList;

	public ProvinceListSearchListener(final ProvinceList provinceList) {
		this.provinceList = provinceList;
	}

	@Override
	public void onClick(View arg0) {
		try{
			// The keyword is stored on the activity before the check, so even a rejected empty
			// search overwrites it.
			ProvinceList.setKeyword(provinceList,ProvinceList.getSearchEdit(provinceList).getText().toString());
			// Only the empty string is rejected; text of spaces alone is not trimmed and still
			// starts a search.
			if ((ProvinceList.getKeyword(provinceList) != null) && !(ProvinceList.getKeyword(provinceList).equals(""))){
				//启动新页面
				Intent intent = new Intent();
				intent.setClass(provinceList,TaxiWebView.class);
					
				intent.putExtra("city", ProvinceList.getKeyword(provinceList));
					
				provinceList.startActivity(intent);
			}else{
				Toast.makeText(provinceList, "请输入搜索内容！", Toast.LENGTH_SHORT).show();
			}
		}catch(Exception e){
			Log.e("ProvinceList",e.getMessage(),e);
		}
	}
	
}
