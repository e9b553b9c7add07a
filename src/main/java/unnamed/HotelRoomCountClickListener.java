/*
 * Hands a tap on the room-count field to the order editor, which shows the room-count dialog; the
 * listener itself holds only the editor.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelOrderEditor;

public class HotelRoomCountClickListener implements View.OnClickListener
{
    final HotelOrderEditor editor;

    public HotelRoomCountClickListener(HotelOrderEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void onClick(View v)
    {
        HotelOrderEditor.showRoomCountDialogFor(editor);
    }
}
