/*
 * Click handler on the More screen that opens RecommendAppList through an explicit intent. More is
 * the launching context, so the list stacks above it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.pull.common.RecommendAppList;
import com.zalnelix.phone.android.qunaer.view.More;

public class OpenRecommendAppListener implements View.OnClickListener {
	
	final More more;
	
	public  OpenRecommendAppListener(More more)
	{
		this.more=more;	
	}
	@Override
	public void onClick(View v)
	{
		Intent intent=new Intent();
		intent.setClass(more, RecommendAppList.class);
		more.startActivity(intent);
	}
}
