/*
 * Click handler on the More screen that opens the feedback screen of UMFeedbackService, passing
 * More as the context.
 */
package unnamed;

import android.view.View;

import com.feedback.UMFeedbackService;
import com.zalnelix.phone.android.qunaer.view.More;

public class OpenFeedbackListener implements View.OnClickListener{
	final More more;
	public OpenFeedbackListener(More more)
	{
		this.more=more;
	}
	@Override
	public void onClick(View v){
        UMFeedbackService.openUmengFeedbackSDK(more);
	}
}
