/*
 * Loads the full search list for a SearchList screen in the background. onPreExecute shows the
 * footer progress indicator, doInBackground runs fetchList, and onPostExecute passes the returned
 * status string to handleResult, which hides the indicator and, on "0", appends the fetched rows
 * and refreshes the adapter.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.SearchList;

import java.util.ArrayList;
import java.util.Map;

public class SearchListLoadTask extends AsyncTask {
    final SearchList owner;
    /**
     * Filled on the worker thread and read only once the work is done, so the screen's own list
     * changes only in onPostExecute, on the UI thread.
     */
    final ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();

    public SearchListLoadTask(SearchList searchList) {
        super();
        this.owner = searchList;
    }

    /**
     * Runs on the background thread. It always asks for the "all" list with no province or city,
     * and collects the rows in this task's own list; handleResult adds them to the shared one.
     */
    protected String fetchList(String... strArr) {
        return SearchList.getManager(this.owner).queryNumbers("all", null, null, rows);
    }

    /**
     * "0" is the only success code; null and every other value show the same network-failure toast
     * and leave the shown list unchanged.
     */
    protected void handleResult(String str) {
        super.onPostExecute(str);
        SearchList.getFooterView(this.owner).findViewById(R.id.search_list_footer_indicator).setVisibility(View.GONE);
        if (str == null) {
            Toast.makeText(this.owner, "获取列表失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        } else if (str.equals("0")) {
            SearchList.getResults(this.owner).addAll(rows);
            SearchList.getAdapter(this.owner).notifyDataSetChanged();
        } else {
            Toast.makeText(this.owner, "获取列表失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return fetchList((String[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResult((String) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        SearchList.getFooterView(this.owner).findViewById(R.id.search_list_footer_indicator).setVisibility(View.VISIBLE);
    }
}
