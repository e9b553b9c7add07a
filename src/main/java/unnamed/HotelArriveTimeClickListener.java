/*
 * Forwards a tap on the arrival-time field to the order editor, which shows the arrival-time
 * dialog; the listener keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelOrderEditor;

public class HotelArriveTimeClickListener implements View.OnClickListener
{
    final HotelOrderEditor editor;

    public HotelArriveTimeClickListener(HotelOrderEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void onClick(View v)
    {
        HotelOrderEditor.showArriveTimeDialogFor(editor);
    }
}
