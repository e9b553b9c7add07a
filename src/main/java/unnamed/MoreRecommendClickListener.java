/*
 * On each click, starts the RecommendAppList activity from the More screen with an explicit Intent
 * that carries no extras, so that activity receives no data from here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalnelix.phone.android.pull.common.RecommendAppList;
import com.zalnelix.phone.android.trip.More;

public class MoreRecommendClickListener implements OnClickListener {
	final More more;
	
	public MoreRecommendClickListener(More more) {
		this.more = more;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(more, RecommendAppList.class);
		more.startActivity(intent);
	}
}
