/*
 * Handles a tap in the bank list dialog by copying the chosen row's name into the bank name view
 * and its Id and Name into the layout's card type, then closing the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.hotel.CreditCardLayout;

import java.util.HashMap;

public class BankItemClickListener implements AdapterView.OnItemClickListener 
{
	final CreditCardLayout layout;

	public BankItemClickListener(CreditCardLayout creditCardLayout) {
		layout = creditCardLayout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each row is a map keyed by "Id" and "Name"; a missing key puts null into both the view
		// text and the card type fields.
		HashMap<String,String> item = (HashMap<String,String>)parent.getItemAtPosition(position);
		CreditCardLayout.getBankNameView(layout).setText(item.get("Name"));
		CreditCardLayout.getCardType(layout).Id = item.get("Id");
		CreditCardLayout.getCardType(layout).Name = item.get("Name");
		CreditCardLayout.getBankDialog(layout).dismiss();
	}

}
