/*
 * Handles a tap in the certificate-type dialog by showing the chosen row's cardType text, storing
 * its cardId as the layout's CertificateType and closing the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.hotel.CreditCardLayout;

import java.util.HashMap;

public class CardTypeItemClickListener implements AdapterView.OnItemClickListener {

	final CreditCardLayout layout;

	public CardTypeItemClickListener(CreditCardLayout creditCardLayout) {
		layout = creditCardLayout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> item = (HashMap<String, String>)parent.getItemAtPosition(position);
		CreditCardLayout.getCardTypeView(layout).setText(item.get("cardType"));
		// Integer.valueOf throws NumberFormatException when cardId is missing or not numeric.
		// Until a row is picked, PayLayoutClickListener treats a CertificateType of -1 as unset.
		CreditCardLayout.getCardInfo(layout).CertificateType = Integer.valueOf(item.get("cardId"));
		CreditCardLayout.getCardTypeDialog(layout).dismiss();
	}

}
