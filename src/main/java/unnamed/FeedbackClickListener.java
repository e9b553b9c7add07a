/*
 * Opens the Umeng feedback screen, with the More activity as context, each time the attached view
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.feedback.UMFeedbackService;
import com.zalnelix.phone.android.huochepiao.More;

public class FeedbackClickListener implements View.OnClickListener {
	final More more;

	public FeedbackClickListener(More more) {
		this.more = more;
	}

	public void onClick(View arg0) {
		// 投诉建议UmengFeedbackSDK
		UMFeedbackService.openUmengFeedbackSDK(more);

	}
}
