/*
 * Handles a pick in the room-count list: it shows the item's name, stores the count, shows a
 * matching number of guest rows and closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.hotel.HotelOrderEditor;

import java.util.HashMap;

public class RoomPopupItemClickListener implements AdapterView.OnItemClickListener
{
    final HotelOrderEditor editor;

    public RoomPopupItemClickListener(HotelOrderEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id)
    {
        HashMap item = (HashMap) parent.getItemAtPosition(pos);
        HotelOrderEditor.getRoomCountView(editor).setText((CharSequence) item.get("name"));
        // The count is the position plus one, so the first item means one room and the third means
        // three. showGuestRows runs after the count is stored, so the rows match the count that
        // OrderSubmitClickListener loops over.
        HotelOrderEditor.setRoomCount(editor, pos + 1);
        HotelOrderEditor.showGuestRows(editor, HotelOrderEditor.getRoomCount(editor));
        HotelOrderEditor.getRoomCountDialog(editor).dismiss();
    }
}
