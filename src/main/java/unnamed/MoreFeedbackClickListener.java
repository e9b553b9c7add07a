/*
 * On each click, opens the UMFeedbackService feedback screen, using the More activity as its
 * context.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.feedback.UMFeedbackService;
import com.zalnelix.phone.android.trip.More;

public class MoreFeedbackClickListener implements OnClickListener {
	final More more;
	
	public MoreFeedbackClickListener(More more) {
		this.more = more;
	}
	
	@Override
	public void onClick(View v) {
		UMFeedbackService.openUmengFeedbackSDK(more);
	}
}
