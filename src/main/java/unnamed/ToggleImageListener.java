/*
 * Expands or collapses the phone section of the More screen on click, swapping the arrow image and
 * updating More's expanded flag to match.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.More;

public class ToggleImageListener implements View.OnClickListener
{
	final More moreActivity;
	final ImageView imageView;
	
	public ToggleImageListener(More more, ImageView imageView)
	{
		moreActivity = more;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// The shared flag, not the view's visibility, decides the direction. For example, when
		// expanded, a click shows arrow_right, hides the layout with GONE and stores false.
		if(More.isExpanded(moreActivity))
    	{
    		imageView.setImageResource(R.drawable.arrow_right);
    		More.getPhoneLayout(moreActivity).setVisibility(View.GONE);
    		More.setExpanded(moreActivity, false);
    	}
    	else
    	{
    		imageView.setImageResource(R.drawable.arrow_down);
    		More.getPhoneLayout(moreActivity).setVisibility(View.VISIBLE);
    		More.setExpanded(moreActivity, true);
    	}
		
	}
}
