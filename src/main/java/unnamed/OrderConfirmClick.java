/*
 * Handles the order confirm button. An order whose request has VouchSetType 0 is submitted
 * directly through HotelOrderSubmitTask. Any other VouchSetType opens the credit card screen with
 * the order request, the room index and the hotel list and detail context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.hotel.CreditCardLayout;
import com.zalnelix.phone.android.hotel.HotelOrderConfirm;

public class OrderConfirmClick implements View.OnClickListener
{
	// inner fields=============================================================
	
	final HotelOrderConfirm confirm;
	
	// constructors=============================================================
	
	public OrderConfirmClick(HotelOrderConfirm confirm)
	{
		super();
		this.confirm = confirm;
	}
	
	// implementation of View.OnClickListener===================================
	
	@Override
	public void onClick(View v)
	{
		if (HotelOrderConfirm.getOrderRequest(confirm).VouchSetType == 0)
		{
			// Skipped while the submitting flag is set; HotelOrderSubmitTask sets it after a
			// successful order and clears it after a failed one.
			if (!HotelOrderConfirm.isSubmitting(confirm))
			{
				new HotelOrderSubmitTask(confirm).execute(new String[0]);
			}
		}
		else
		{
			Intent intent = new Intent();
			intent.setClass(confirm, CreditCardLayout.class);
			
			// These extras match the ones HotelOrderSubmitTask sends to the result screen, except
			// the order response, which does not exist yet.
			intent.putExtra("GenerateHotelOrderReq", HotelOrderConfirm.getOrderRequest(confirm));
			intent.putExtra("room_index", HotelOrderConfirm.getRoomIndex(confirm));
			
			intent.putExtra("GetHotelListReq", HotelOrderConfirm.getHotelListRequest(confirm));
			intent.putExtra("GetHotelDetailReq", HotelOrderConfirm.getHotelDetailRequest(confirm));
			intent.putExtra("GetHotelDetailResp", HotelOrderConfirm.getHotelDetailResponse(confirm));
			confirm.startActivity(intent);
		}
	}
	
}
