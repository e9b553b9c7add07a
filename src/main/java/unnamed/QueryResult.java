/*
 * Holds one page of agent query results; last tells LoadAgentsTask to show an end-of-results toast
 * instead of the page.
 */
package unnamed;

import com.zalnelix.phone.android.huochepiao.bean.AgentInfo;

public class QueryResult {
	public boolean last;
	public AgentInfo agents[];
	public int pageNo;
	public int totalCount;

	public QueryResult() {
		last = false;
		agents = null;
		pageNo = 0;
	}
}
