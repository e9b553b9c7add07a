/*
 * Expands or collapses the More screen's update-info panel on each click. The screen's expanded
 * flag chooses the branch. The panel visibility, the arrow icon (down when collapsed, up when
 * expanded) and the flag then change together, so the next click reverses them.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.More;

public class MoreToggleClickListener implements OnClickListener {
	final More more;
	final ImageView icon;
	
	public MoreToggleClickListener(More more, ImageView icon) {
		this.more = more;
		this.icon = icon;
	}
	
	@Override
	public void onClick(View v) {
		if (More.isExpanded(more)) {
			icon.setImageResource(R.drawable.com_composite_down);
			More.getUpdateInfoPanel(more).setVisibility(View.GONE);
			More.setExpanded(more, false);
		} else {
			icon.setImageResource(R.drawable.com_composite_up);
			More.getUpdateInfoPanel(more).setVisibility(View.VISIBLE);
			More.setExpanded(more, true);
		}
	}
}
