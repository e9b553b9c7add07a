/*
 * Flips More's auto-update flag on each click. It swaps the toggle image between bt_on and bt_off
 * and shows or hides More's content layout to match. The current state is read from the flag, not
 * from the image.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.zalnelix.phone.android.huochepiao.More;
import com.zalnelix.phone.android.huochepiao.R;

public class ToggleClickListener implements View.OnClickListener {
	final More more;
	final ImageView imageView;

	public ToggleClickListener(More more, ImageView imageView) {
		this.more = more;
		this.imageView = imageView;
	}

	public void onClick(View arg0) {
		if (More.isAutoUpdate(more)) {
			imageView.setImageResource(R.drawable.bt_off);
			More.getContentLayout(more).setVisibility(View.GONE);
			More.setAutoUpdate(more, false);
		} else {
			imageView.setImageResource(R.drawable.bt_on);
			More.getContentLayout(more).setVisibility(View.VISIBLE);
			More.setAutoUpdate(more, true);
		}
	}
}
