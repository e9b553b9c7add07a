/*
 * Validates the credit card form when tapped, then submits the hotel order. Every field must pass
 * StringUtils.isUsable and a certificate type must be chosen; otherwise a message dialog asks for
 * complete card details. The card number and certificate number are encrypted with AesHexUtil and
 * stored in the layout's card info. That card info is then attached to the order request and sent
 * by HotelOrderTask.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zalnelix.phone.android.hotel.CreditCardLayout;

public class PayLayoutClickListener implements View.OnClickListener {
	final CreditCardLayout layout;

	public PayLayoutClickListener(CreditCardLayout creditCardLayout) {
		layout = creditCardLayout;
	}

	@Override
	public void onClick(View v) {
		// HotelOrderTask sets this flag after a successful order, so later taps do nothing.
		if (CreditCardLayout.isSubmitting(layout)) {
			return;
		}
		// A CertificateType of -1 means no type has been picked in the certificate dialog.
		if (!StringUtils.isUsable(CreditCardLayout.getCardType(layout).Id, true)
				|| !StringUtils.isUsable(CreditCardLayout.getCardType(layout).Name,
						true)
				|| !StringUtils.isUsable(CreditCardLayout.getCardNumberEdit(layout)
						.getText().toString(), true)
				|| !StringUtils.isUsable(CreditCardLayout.getNameEdit(layout)
						.getText().toString(), true)
				|| !StringUtils.isUsable(CreditCardLayout.getCvvEdit(layout)
						.getText().toString(), true)
				|| CreditCardLayout.getCardInfo(layout).CertificateType == -1
				|| !StringUtils.isUsable(CreditCardLayout.getIdNumberEdit(layout)
						.getText().toString(), true)
				|| !StringUtils.isUsable(CreditCardLayout.getExpireYearEdit(layout)
						.getText().toString(), true)
				|| !StringUtils.isUsable(CreditCardLayout.getExpireMonthEdit(layout)
						.getText().toString(), true)) {
			CreditCardLayout.getMessageDialog(layout)
					.setMessage("请填写完全信用卡资料！");
			CreditCardLayout.getMessageDialog(layout).show();
			return;
		}

		CreditCardLayout.getCardInfo(layout).ElongCardNo = Long.valueOf(0);
		CreditCardLayout.getCardInfo(layout).CreditCardType = CreditCardLayout
				.getCardType(layout);

		// If encryption fails, the field is stored as an empty string and the submit still goes
		// ahead.
		try {
			CreditCardLayout.getCardInfo(layout).CreditCardNumber = AesHexUtil
					.encrypt(
							"YOUR_ENCRYPTION_KEY",
							CreditCardLayout.getCardNumberEdit(layout).getText()
									.toString());
		} catch (Exception e) {
			Log.d("CreditCardLayout", e.getMessage(), e);
			CreditCardLayout.getCardInfo(layout).CreditCardNumber = "";
		}
		CreditCardLayout.getCardInfo(layout).HolderName = CreditCardLayout
				.getNameEdit(layout).getText().toString();
		CreditCardLayout.getCardInfo(layout).VerifyCode = CreditCardLayout
				.getCvvEdit(layout).getText().toString();

		try {
			CreditCardLayout.getCardInfo(layout).CertificateNumber = AesHexUtil
					.encrypt(
							"YOUR_ENCRYPTION_KEY",
							CreditCardLayout.getIdNumberEdit(layout).getText()
									.toString());
		} catch (Exception e) {
			Log.d("CreditCardLayout", e.getMessage(), e);
			CreditCardLayout.getCardInfo(layout).CertificateNumber = "";
		}

		// Text that is not a number makes Integer.valueOf throw NumberFormatException here.
		CreditCardLayout.getCardInfo(layout).ExpireYear = Integer
				.valueOf(CreditCardLayout.getExpireYearEdit(layout).getText().toString());
		CreditCardLayout.getCardInfo(layout).ExpireMonth = Integer
				.valueOf(CreditCardLayout.getExpireMonthEdit(layout).getText().toString());

		// Attaches the card info to the order request and submits the order.
		CreditCardLayout.getOrderReq(layout).CreditCard = CreditCardLayout
				.getCardInfo(layout);
		// The task shows a progress dialog, and after a success it sets the submitting flag
		// checked above.
		new HotelOrderTask(layout).execute();
	}
}
