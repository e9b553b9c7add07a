/*
 * Opens the bank picker dialog of the given credit card layout when the bank row is tapped,
 * keeping no state of its own.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.CreditCardLayout;

public class BankLayoutClickListener implements View.OnClickListener {

	final CreditCardLayout layout;

	public BankLayoutClickListener(CreditCardLayout creditCardLayout) {
		layout = creditCardLayout;
	}

	@Override
	public void onClick(View v) {
		CreditCardLayout.invokeShowBankDialog(layout);
	}

}
