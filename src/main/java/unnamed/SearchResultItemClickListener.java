/*
 * Opens the next screen when a row of a SearchResult list is tapped, using that row's "title"
 * value. On a province-level list it opens another SearchResult at city level for the current
 * province; on any other list it opens PostList filtered with the title as type, plus the screen's
 * province and city.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.trip.PostList;
import com.zalnelix.phone.android.trip.SearchResult;

import java.util.HashMap;

public class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResult owner;

    public SearchResultItemClickListener(SearchResult searchResult) {
        this.owner = searchResult;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        try {
            Intent intent = new Intent();
            // Position i indexes the owner's results directly, so each row must be a HashMap
            // holding a "title" string; any exception here, a null type included, is logged and no
            // screen opens.
            if (SearchResult.getType(this.owner).equals("province")) {
                intent.setClass(this.owner, SearchResult.class);
                intent.putExtra("atype", "SearchResult");
                intent.putExtra("type", "city");
                intent.putExtra("province", SearchResult.getProvince(this.owner));
                // The tapped title serves as both the city filter and the new screen's title, e.g.
                // a row titled X opens city X within the current province.
                intent.putExtra("city", (String) ((HashMap) SearchResult.getResults(this.owner).get(i)).get("title"));
                intent.putExtra("title", (String) ((HashMap) SearchResult.getResults(this.owner).get(i)).get("title"));
            } else {
                intent.setClass(this.owner, PostList.class);
                intent.putExtra("atype", "SearchResult");
                intent.putExtra("type", (String) ((HashMap) SearchResult.getResults(this.owner).get(i)).get("title"));
                // province is added only when set, while city is always added, even when null.
                if (SearchResult.getProvince(this.owner) != null) {
                    intent.putExtra("province", SearchResult.getProvince(this.owner));
                }
                intent.putExtra("city", SearchResult.getCity(this.owner));
                intent.putExtra("searchtype", "type");
                intent.putExtra("title", (String) ((HashMap) SearchResult.getResults(this.owner).get(i)).get("title"));
            }
            this.owner.startActivity(intent);
        } catch (Exception e) {
            Log.e("SearchList", e.getMessage(), e);
        }
    }
}
