/*
 * Fetches one page of hotels in the background and appends it to the hotel list screen.
 * doInBackground sends the screen's list request through its hotel API client. onPostExecute
 * stores the response and turns each hotel into a map of display values keyed by row field. It
 * appends that map to the adapter's hotel rows and the raw hotel to the displayed-hotels list.
 * After the page it updates the count label, PageIndex and loaded count, and shows the load-more
 * footer only while fewer hotels are loaded than HotelCount.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.hotel.HotelList;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.hotel.bean.GetHotelListResp;

import java.util.HashMap;

public class HotelListTask extends AsyncTask
{
	// inner fields=============================================================
	
	final HotelList list;
	
	// constructors=============================================================
	
	public HotelListTask(HotelList list)
	{
		super();
		this.list = list;
	}
	
	// implementation of AsyncTask==============================================
	
	protected GetHotelListResp requestHotels(String... params)
	{
		HotelApiClient mgr = HotelList.getHotelManager(list);
		return mgr.getHotelList(HotelList.getListRequest(list));
	}
	
	protected void showHotels(GetHotelListResp result)
	{
		super.onPostExecute(result);
		HotelList.setListResponse(list, result);
		
		if (!HotelList.getListResponse(list).IsError)
		{
			if (HotelList.getListResponse(list).HotelList != null)
			{
				for (int i = 0; i < HotelList.getListResponse(list).HotelList.length; i++)
				{
					// nextPageIndex is called once per hotel before hotel_index reads
					// getPageIndex, so the stored index follows the hotels appended since the last
					// reset to 0.
					HotelList.nextPageIndex(list);
					// The displayed hotels and the row maps grow in the same order, so an item
					// click at position p reads the hotel shown in row p.
					HotelList.getDisplayedHotels(list).add(HotelList.getListResponse(list).HotelList[i]);
					
					HashMap<String, Object> map = new HashMap<String, Object>();
					
					// default drawable resource when no picture is shown
					if (HotelList.getLoadImages(list))
					{
						// The image entry is a URL string only when images are enabled and PicUrl
						// is non-empty. Otherwise it is the default drawable's resource id, so the
						// adapter must accept both types.
						if (HotelList.getListResponse(list).HotelList[i].PicUrl != null)
						{
							if (!HotelList.getListResponse(list).HotelList[i].PicUrl.equals(""))
								map.put("hotel_image", HotelList.getListResponse(list).HotelList[i].PicUrl);
							else
								map.put("hotel_image", R.drawable.hotel_default_img);
						}
						else
							map.put("hotel_image", R.drawable.hotel_default_img);
					}
					else
						map.put("hotel_image", R.drawable.hotel_default_img);
					
					map.put("hotel_index", HotelList.getPageIndex(list) + "");
					
					map.put("hotel_name", HotelList.getListResponse(list).HotelList[i].HotelName);
					map.put("hotel_address", HotelList.getListResponse(list).HotelList[i].DistrictName);
					
					// The star icon is found by name from StarCode; for example, StarCode 4 looks
					// up drawable star4. getIdentifier returns 0 when no such drawable exists.
					map.put("hotel_star", list.getResources().getIdentifier("star" + HotelList.getListResponse(list).HotelList[i].StarCode, "drawable", "com.zalnelix.phone.android.huochepiao"));
					
					// Distance is shown only for positioning searches. Values under 1000 use the
					// distance format in metres. Otherwise the value is divided by 1000 for
					// kilometres, so 1500 is passed to the price format as 1.5.
					if (HotelList.getListRequest(list).IsPositioning)
					{
						if (HotelList.getListResponse(list).HotelList[i].Distance < 1000)
							map.put("hotel_distance", "（距离：" + HotelList.getDistanceFormat(list).format(HotelList.getListResponse(list).HotelList[i].Distance) + "米）");
						else
							map.put("hotel_distance", "（距离：" + HotelList.getPriceFormat(list).format((float) HotelList.getListResponse(list).HotelList[i].Distance / (float) 1000) + "公里）");
					}
					else 
						map.put("hotel_distance", "");
					
					// RMB, in any letter case, becomes the yuan sign; any other currency code is
					// prefixed as it is, so USD with price 120 prints as USD120.
					map.put("hotel_price", (HotelList.getListResponse(list).HotelList[i].Currency.equalsIgnoreCase("RMB") ? "￥" : HotelList.getListResponse(list).HotelList[i].Currency) + HotelList.getListResponse(list).HotelList[i].LowestPrice);
					map.put("hotel_grade", HotelList.getListResponse(list).HotelList[i].Rating);
					
					// A non-empty LastMinutesDesp gets the bargain background and an empty one
					// gets a transparent image. A null value would throw here.
					if(!HotelList.getListResponse(list).HotelList[i].LastMinutesDesp.equals(""))
						map.put("last_minutes_desp", R.drawable.hotel_listeitem_bargain_bg);
					else
						map.put("last_minutes_desp", R.drawable.transparent_32x32);
					
					HotelList.getHotels(list).add(map);
				}
				
				HotelList.getAdapter(list).notifyDataSetChanged();
				
				// The label shows the server's total HotelCount, not the number loaded so far.
				HotelList.getCountLabel(list).setText(HotelList.getListResponse(list).HotelCount + "家");
				// PageIndex advances only after a non-error response with a hotel array, so the
				// next task asks for the following page.
				HotelList.getListRequest(list).PageIndex = HotelList.getListRequest(list).PageIndex + 1;
				HotelList.addLoadedCount(list,HotelList.getListResponse(list).HotelList.length);
				
				// For example, pages of 20 and 15 against a HotelCount of 35 hide the footer after
				// the second page. After only the first, 20 < 35 keeps it visible.
				if (HotelList.getLoadedCount(list) >= HotelList.getListResponse(list).HotelCount)
				{
					HotelList.getFooterView(list).setVisibility(View.GONE);
				}
				else
					HotelList.getFooterView(list).setVisibility(View.VISIBLE);
			}
			else
				HotelList.getCountLabel(list).setText("0" + "个结果");
		}
		else 
			HotelList.getCountLabel(list).setText("0" + "家");
		
		// The dialog is dismissed on all three paths, including error responses and a null hotel
		// array.
		HotelList.getLoadingDialog(list).dismiss();
	}
	
	@Override
	protected Object doInBackground(Object[] params)
	{
		// The cast needs execute to be given a String array, as the click listeners do with new
		// String[0].
		return requestHotels((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		showHotels((GetHotelListResp) result);
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		HotelList.getLoadingDialog(list).show();
	}
	
}
