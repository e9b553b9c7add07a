package unnamed;

import com.zalnelix.phone.android.trip.bean.PostInfo;

/**
 * One page of posts along with the total count and a loaded flag. pageIndex starts at 0.
 */
public class PostInfoPage {
    public int totalCount;
    public boolean loaded = false;
    public PostInfo posts[] = null;
    public int pageIndex = 0;
}
