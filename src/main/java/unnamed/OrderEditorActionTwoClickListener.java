package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelOrderEditor;

/**
 * Opens the arrival-time dialog of the order editor.
 */
public class OrderEditorActionTwoClickListener implements View.OnClickListener
{
    final HotelOrderEditor editor;

    public OrderEditorActionTwoClickListener(HotelOrderEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void onClick(View v)
    {
        HotelOrderEditor.showArriveTimeDialogFor(editor);
    }
}
