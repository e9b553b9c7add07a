/*
 * Follows the lower price seek bar: each step is worth 50 and the label shows the pending minimum.
 * When the minimum reaches the maximum, it pushes the upper bar to the same progress to keep the
 * range ordered.
 */
package unnamed;

import android.widget.SeekBar;

import com.zalnelix.phone.android.hotel.HotelSearch;

public class LowestPriceSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final HotelSearch search;

    public LowestPriceSeekBarListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser)
    {
        // There is no no-limit case here: progress 100 gives a minimum of 5000.
        HotelSearch.setPendingMinPrice(search, progress * 50);
        HotelSearch.getLowPriceView(search)
                .setText("￥" + HotelSearch.getPendingMinPrice(search));

        if (HotelSearch.getPendingMinPrice(search) >= HotelSearch.getPendingMaxPrice(search))
        {
            // Setting the upper bar fires its listener, which recomputes the maximum from the same
            // progress, or sets the no-limit marker at 100.
            HotelSearch.getHighPriceBar(search)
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
