/*
 * Opens PostDetail for the tapped row. The post at the same position in the screen's posts list
 * goes in the "postlinfo" extra, with origin "PostList". Positions match because PostListLoadTask
 * appends to the posts list and the display list together. A failed lookup or cast is logged.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalnelix.phone.android.trip.PostDetail;
import com.zalnelix.phone.android.trip.PostList;

import java.io.Serializable;

public class PostListItemClickListener implements OnItemClickListener {
	final PostList list;
	
	public PostListItemClickListener(PostList list) {
		this.list = list;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
			Intent intent = new Intent();
			intent.setClass(list, PostDetail.class);
			intent.putExtra("atype", "PostList");
			intent.putExtra("postlinfo", (Serializable) PostList.getPosts(list).get(position));
			list.startActivity(intent);
		} catch (Exception e) {
			Log.e("PostList", e.getMessage(), e);
		}
	}
}
