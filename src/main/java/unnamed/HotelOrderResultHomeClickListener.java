/*
 * Returns from the order result screen to the grid home page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.hotel.HotelOrderResult;
import com.zalnelix.phone.android.qunaer.view.GridviewPageMain;

public class HotelOrderResultHomeClickListener implements View.OnClickListener
{
    final HotelOrderResult result;

    public HotelOrderResultHomeClickListener(HotelOrderResult result)
    {
        this.result = result;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        // With FLAG_ACTIVITY_CLEAR_TOP, if the home activity is already in the task, the
        // activities above it, this result screen included, are finished and it comes to the
        // front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(result, GridviewPageMain.class);
        result.startActivity(intent);
    }
}
