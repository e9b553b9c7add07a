/*
 * One page of nearby-station results, returned by the station query and read by LoadStationsTask.
 */
package unnamed;

import com.zalnelix.phone.android.subway.bean.StationInfo;

public class StationListResult {
	public int total;
	//是否是最后一页
	public boolean noMore = false;
	public StationInfo[] stations = null;
	public int page = 0;
	
}
