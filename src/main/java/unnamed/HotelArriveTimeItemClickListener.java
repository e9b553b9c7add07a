/*
 * Handles a pick in the arrival-time list: it copies the item's name into the arrival-time field,
 * records the list position and closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.hotel.HotelOrderEditor;

import java.util.HashMap;

public class HotelArriveTimeItemClickListener implements AdapterView.OnItemClickListener
{
    final HotelOrderEditor editor;

    public HotelArriveTimeItemClickListener(HotelOrderEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id)
    {
        HashMap item = (HashMap) parent.getItemAtPosition(pos);
        HotelOrderEditor.getArriveTimeView(editor).setText((CharSequence) item.get("name"));
        // The position is stored, not the hour. OrderSubmitClickListener uses it as an index into
        // the arrive-hour options.
        HotelOrderEditor.setSelectedArriveHour(editor, pos);
        HotelOrderEditor.getArriveTimeDialog(editor).dismiss();
    }
}
