/*
 * Plain public-field holder: completion flag, post array, index and count.
 */
package unnamed;

import com.zalnelix.phone.android.taxi.bean.PostInfo;

public class PostResult {
	public boolean  complete = false;
	public PostInfo[] posts = null;
	public int index = 0;
	public int count;
}
