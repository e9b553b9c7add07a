/*
 * Asks for confirmation before clearing all favorites, and only the positive button starts the
 * clearing. While the Favorite screen's autoLoad flag is set, another task is running, so a toast
 * is shown instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.Favorite;
import com.zalnelix.phone.android.huochepiao.R;

public class ClearFavoriteConfirmListener implements View.OnClickListener {
	final Favorite favorite;
	
	public ClearFavoriteConfirmListener (Favorite favorite){
		this.favorite = favorite;
	}
	
	public void onClick(View v) {
		if (!Favorite.isAutoLoad(favorite)) {
			new AlertDialog.Builder(favorite)
			.setTitle("确定清空收藏？")
			.setMessage("注意：此操作不可逆！！！")
			.setPositiveButton("清空", new ClearFavoriteDialogListener(this))
			.setNegativeButton("取消", null)
			.show();
		} else {
			Toast.makeText(favorite, R.string.task_exists, Toast.LENGTH_SHORT).show();
		}
	}
}
