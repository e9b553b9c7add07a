/*
 * Opens the certificate-type picker dialog of the given credit card layout when tapped, keeping no
 * state of its own.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.CreditCardLayout;

public class CardTypeLayoutClickListener implements View.OnClickListener {

	final CreditCardLayout layout;

	public CardTypeLayoutClickListener(CreditCardLayout creditCardLayout) {
		layout = creditCardLayout;
	}

	@Override
	public void onClick(View v) {
		CreditCardLayout.invokeShowCardTypeDialog(layout);
	}
}
