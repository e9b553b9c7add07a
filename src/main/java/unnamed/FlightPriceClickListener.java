package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalnelix.phone.android.flight.FlightDetail;

/**
 * A tap on the detail screen's price row books the flight by phone: it dials customer service.
 */
public class FlightPriceClickListener implements View.OnClickListener {

	final FlightDetail detail;

	public FlightPriceClickListener(FlightDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
		// the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:" + detail.getString(R.string.customer_service_number)));
		detail.startActivity(intent);
	}
}
