/*
 * Loads one page of hotel comments in the background and appends it to the detail screen.
 * onPreExecute shows the screen's loading dialog, and doInBackground sends the screen's comments
 * request through its hotel API client. onPostExecute stores the response, advances the request's
 * PageIndex, adds the comment views and dismisses the dialog. The request object lives on the
 * screen, so each new task fetches the page after the last one that loaded.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.hotel.HotelDetail;
import com.zalnelix.phone.android.hotel.bean.GetHotelCommentsResp;

import java.lang.reflect.Array;

class HotelCommentsTask extends AsyncTask
{
	// inner fields=============================================================
	
	final HotelDetail detail;
	
	// constructors=============================================================
	
	HotelCommentsTask(HotelDetail detail)
	{
		this.detail = detail;
	}
	
	// business logic---------------------------------------------------------
	
	protected GetHotelCommentsResp requestComments(String... params)
	{
		HotelApiClient mgr = HotelDetail.getHotelManager(detail);
		return mgr.getHotelComments(HotelDetail.getCommentsRequest(detail));
	}
	
	protected void showComments(GetHotelCommentsResp result)
	{
		super.onPostExecute(result);
		
		HotelDetail.setCommentsResponse(detail, result);
		
		if (!HotelDetail.getCommentsResponse(detail).IsError)
		{
			if (HotelDetail.getCommentsResponse(detail).Comments != null)
			{
				// PageIndex is bumped only for a non-error response that has comments, so a failed
				// load asks for the same page again next time.
				HotelDetail.getCommentsRequest(detail).PageIndex = HotelDetail.getCommentsRequest(detail).PageIndex + 1;
				
				// The count of comments in this page goes to addScrollOffset, and the check below
				// compares the scroll offset with TotalCount.
				int currentSize = Array.getLength(HotelDetail.getCommentsResponse(detail).Comments);
				HotelDetail.addScrollOffset(detail, currentSize);
				
				// The summary is bound only while the pending flag is set, and the end of this
				// method clears that flag.
				if (HotelDetail.isCommentsPending(detail))
					HotelDetail.bindCommentsSummary(detail);
				HotelDetail.addCommentViews(detail);
			}
			
			// This runs even when Comments is null. For example, an offset of 17 with a TotalCount
			// of 17 hides the comments entry view.
			if (HotelDetail.getScrollOffset(detail) >= HotelDetail.getCommentsResponse(detail).TotalCount)
				HotelDetail.getCommentsEntry(detail).setVisibility(View.GONE);
		}
		
		// This clears the pending flag even on error, so the summary is bound only by the first
		// response.
		HotelDetail.setCommentsPending(detail, false);
		HotelDetail.getLoadingDialog(detail).dismiss();
	}
	
	// overrides AsyncTask----------------------------------------------------
	
	@Override
	protected Object doInBackground(Object[] params)
	{
		// The cast succeeds only when execute receives a String array, as with execute(new
		// String[0]). The strings themselves are not read.
		return this.requestComments((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		this.showComments((GetHotelCommentsResp) result);
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		HotelDetail.getLoadingDialog(detail).show();
	}
	
}
