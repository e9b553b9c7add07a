/*
 * On each click, starts the hotel order list screen from the account screen. It uses
 * startActivity, not startActivityForResult, so no result comes back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.qunaer.view.MyAccountLayout;
import com.zalnelix.phone.android.qunaer.view.OrderHotelList;

public class OpenOrderListListener implements View.OnClickListener {

	final MyAccountLayout layout;

	public OpenOrderListListener (MyAccountLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick (View v) {
		Intent intent = new Intent();
		intent.setClass(layout, OrderHotelList.class);
		layout.startActivity(intent);
	}
}
