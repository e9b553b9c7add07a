/*
 * Follows the upper price seek bar: each step is worth 50, the top step means no upper limit, and
 * the label shows the pending maximum. Whenever the maximum falls to or below the minimum, it
 * pulls the lower bar along to keep the range ordered.
 */
package unnamed;

import android.widget.SeekBar;

import com.zalnelix.phone.android.hotel.HotelSearch;

public class HighestPriceSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final HotelSearch search;

    public HighestPriceSeekBarListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser)
    {
        // Progress 100 stores the 999999999 marker that the confirm and reset listeners read as no
        // limit, and the label shows 不限 (no limit).
        if (progress == 100)
        {
            HotelSearch.setPendingMaxPrice(search, 999999999);
            HotelSearch.getHighPriceView(search)
                    .setText("不限");
        }
        else
        {
            // Example: progress 30 gives a pending maximum of 1500, shown as ￥1500.
            HotelSearch.setPendingMaxPrice(search, progress * 50);
            HotelSearch.getHighPriceView(search)
                    .setText("￥" + HotelSearch.getPendingMaxPrice(search));
        }

        if (HotelSearch.getPendingMaxPrice(search) <= HotelSearch.getPendingMinPrice(search))
        {
            // Moving the lower bar to the same progress fires its listener, which sets the minimum
            // to the same price.
            HotelSearch.getLowPriceBar(search)
                    .setProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
