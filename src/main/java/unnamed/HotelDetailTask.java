/*
 * Fetches a hotel's details off the main thread and builds the detail screen from them. The
 * loading dialog is shown before the request and dismissed after the result is handled, whatever
 * the outcome. On a non-error response that has rooms, it builds the rooms, features and web views
 * and shows the rooms view in the content layout.
 */
package unnamed;

import android.os.AsyncTask;

import com.zalnelix.phone.android.hotel.HotelDetail;
import com.zalnelix.phone.android.hotel.bean.GetHotelDetailResp;

public class HotelDetailTask extends AsyncTask
{
	// inner fields=============================================================
	
	final HotelDetail detail;
	
	// constructors=============================================================
	
	public HotelDetailTask(HotelDetail detail)
	{
		this.detail = detail;
	}
	
	// utilities--------------------------------------------------------------
	
	protected GetHotelDetailResp requestDetail(String... params)
	{
		HotelApiClient mgr = HotelDetail.getHotelManager(detail);
		return mgr.getHotelDetail(HotelDetail.getDetailRequest(detail));
	}
	
	protected void showDetail(GetHotelDetailResp result)
	{
		super.onPostExecute(result);
		HotelDetail.setDetailResponse(detail, result);
		
		// An error response, or one with null Rooms, builds nothing and leaves the content layout
		// as it was.
		if (!HotelDetail.getDetailResponse(detail).IsError && HotelDetail.getDetailResponse(detail).Rooms != null)
		{
			HotelDetail.buildRoomsView(detail);
			HotelDetail.buildFeaturesView(detail);
			HotelDetail.buildWebView(detail);
			
			// Clearing first makes the rooms view the layout's only child.
			HotelDetail.getContentLayout(detail).removeAllViews();
			HotelDetail.getContentLayout(detail).addView(HotelDetail.getRoomsView(detail));
		}
		
		HotelDetail.getLoadingDialog(detail).dismiss();
	}
	
	// implementation of AsyncTask==============================================
	
	@Override
	protected Object doInBackground(Object[] params)
	{
		// The cast needs execute to be called with a String array; the strings are not used.
		return this.requestDetail((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		this.showDetail((GetHotelDetailResp) result);
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		HotelDetail.getLoadingDialog(detail).show();
	}
	
}
