/*
 * Starts the RecommendAppList activity from the More activity on each click, through an explicit
 * intent with no extras or flags.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.More;
import com.zalnelix.phone.android.pull.common.RecommendAppList;

public class RecommendClickListener implements View.OnClickListener {
	final More more;

	public RecommendClickListener(More more) {
		this.more = more;
	}

	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(more, RecommendAppList.class);
		more.startActivity(intent);
	}
}
