/*
 * Applies a pick in the star-level list: the label takes the item's name, the star code is stored
 * and the dialog closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.hotel.HotelSearch;

import java.util.HashMap;

public class StarLevelItemClickListener implements AdapterView.OnItemClickListener
{
    final HotelSearch search;

    public StarLevelItemClickListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id)
    {
        HashMap item = (HashMap) parent.getItemAtPosition(pos);
        HotelSearch.getStarLabel(search)
                .setText((String) item.get("name"));
        // The position maps to the stored code: 0 stays 0, 1 becomes 12, and 2, 3 and 4 become 3,
        // 4 and 5. HotelSearchSubmitClickListener sends this value as StarCode.
        HotelSearch.setStarLevel(search, pos == 0 ? 0 : (pos == 1 ? 12 : pos + 1));
        HotelSearch.getStarDialog(search)
                .dismiss();
    }
}
