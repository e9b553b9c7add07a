/*
 * Opens PostDetail for a tapped favorite, passing "atype" = "Favorite" and the entry at that
 * position of Favorite.getFavorites as "postlinfo".
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.trip.Favorite;
import com.zalnelix.phone.android.trip.PostDetail;

public class TripFavoriteItemClickListener implements AdapterView.OnItemClickListener{

	final Favorite favorite;

	public TripFavoriteItemClickListener(final Favorite favorite) {
		this.favorite = favorite;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try{
			//启动新页面
			Intent intent = new Intent();
			intent.setClass(favorite,PostDetail.class);
			intent.putExtra("atype","Favorite");
			// The position must index Favorite.getFavorites; a mismatch throws and is only logged.
			intent.putExtra("postlinfo",Favorite.getFavorites(favorite).get(position));
			favorite.startActivity(intent);
		}catch(Exception e){
			Log.e("Favorite",e.getMessage(),e);
		}
	}
	
}
