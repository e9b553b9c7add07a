package unnamed;

import com.zalnelix.phone.android.trip.bean.PostInfo;

/**
 * One page of posts along with its start row, the total count and an empty flag. start is 0 for
 * the first page.
 */
public class PostInfoPage {
    public int totalCount;
    public boolean empty = false;
    public PostInfo posts[] = null;
    public int start = 0;
}
