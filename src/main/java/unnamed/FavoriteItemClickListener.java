/*
 * Opens AgentDetail for a tapped favorites row, passing the detail entry at the same position as
 * the "AgentInfo" extra.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.huochepiao.AgentDetail;
import com.zalnelix.phone.android.huochepiao.Favorite;

import java.io.Serializable;

public class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final Favorite favorite;
	
	public FavoriteItemClickListener(Favorite favorite){
		this.favorite = favorite;
	}
	
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		try {
			/********************************************************************
			 * 调用AgentDetail*
			 ********************************************************************/
			// 实例化一个Intent
			Intent intent = new Intent();
			intent.setClass(favorite, AgentDetail.class);
			// The row position must index favoriteDetails directly; the entry is cast to
			// Serializable to pick the putExtra overload.
			intent.putExtra("AgentInfo", (Serializable) Favorite.getFavoriteDetails(favorite).get(position));
			favorite.startActivity(intent);
		} catch (Exception e) {
			Log.e("Favorite", e.getMessage(), e);
		}
	}
}
