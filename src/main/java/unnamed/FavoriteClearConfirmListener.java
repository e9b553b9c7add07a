/*
 * Asks for confirmation before clearing favorites, and only while no load is running. Choosing the
 * clear button hands off to FavoriteClearDialogListener, which starts FavoriteClearTask; cancel
 * just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.Favorite;

public class FavoriteClearConfirmListener implements View.OnClickListener{

	final Favorite favorite;

	public FavoriteClearConfirmListener(final Favorite favorite) {
		this.favorite = favorite;
	}

	@Override
	public void onClick(View v) {
		if (!Favorite.isLoading(favorite)){
			new AlertDialog.Builder(favorite)
	    		.setTitle("确定清空收藏？")
	    		.setMessage("注意：此操作不可逆！！！")
	    		.setPositiveButton("清空", new FavoriteClearDialogListener(this))
	    		.setNegativeButton("取消", null)
	    		.show();
		}else{
			// A running load blocks the dialog entirely, so two tasks never act on the favorites
			// at once.
			Toast.makeText(favorite, R.string.task_exists, Toast.LENGTH_SHORT).show();
        }
	}
	
}
