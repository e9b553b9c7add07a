/*
 * Loads the rows for a SearchResult screen in the background. onPreExecute shows the footer
 * indicator, doInBackground calls fetchCategories, and onPostExecute hands the returned status
 * code to handleResult, which hides the indicator and acts on the code.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.SearchResult;

import java.util.ArrayList;

public class SearchResultLoadTask extends AsyncTask {
    final SearchResult owner;
    /**
     * Filled on the worker thread and copied into the screen's results only in handleResult, on
     * the UI thread.
     */
    final ArrayList rows = new ArrayList();

    public SearchResultLoadTask(SearchResult searchResult) {
        super();
        this.owner = searchResult;
    }

    protected String fetchCategories(String... strArr) {
        // The type, province and city come from the owning screen, so the request matches whatever
        // level that screen is showing. The rows go to this task's own list until handleResult.
        return SearchResult.getManager(this.owner).queryNumbers(SearchResult.getType(this.owner), SearchResult.getProvince(this.owner), SearchResult.getCity(this.owner), rows);
    }

    /**
     * "0" appends the rows and refreshes the adapter, "-2" shows a no-data toast, and any other
     * code shows a network-failure toast; both failure cases leave the shown list unchanged.
     */
    protected void handleResult(String str) {
        super.onPostExecute(str);
        SearchResult.getFooterView(this.owner).findViewById(R.id.search_list_footer_indicator).setVisibility(View.GONE);
        if (str.equals("0")) {
            SearchResult.getResults(this.owner).addAll(rows);
            SearchResult.getAdapter(this.owner).notifyDataSetChanged();
        } else if (str.equals("-2")) {
            Toast.makeText(this.owner, "没有搜到您想要的数据！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner, "获取分类列表失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return fetchCategories((String[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResult((String) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        SearchResult.getFooterView(this.owner).findViewById(R.id.search_list_footer_indicator).setVisibility(View.VISIBLE);
    }
}
