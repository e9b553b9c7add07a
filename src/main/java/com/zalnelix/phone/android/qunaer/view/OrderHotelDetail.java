/*
 * Shows the details of one hotel order. onCreate reads the order number from the intent, builds a
 * non-cancelable progress dialog, and fetches the HotelApiClient and CommonUtils instances. It
 * then starts an OrderDetailTask that is given only this activity; the static accessors expose the
 * order number, client, dialog and the request and response fields to other classes.
 * refreshDetails runs bindDetails, which fills fifteen TextViews from the stored order response.
 */
package com.zalnelix.phone.android.qunaer.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.zalnelix.phone.android.hotel.bean.GetHotelOrderPartnerReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelOrderResp;
import com.zalnelix.phone.android.huochepiao.R;
import com.mobclick.android.MobclickAgent;

import unnamed.CommonUtils;
import unnamed.HotelApiClient;
import unnamed.OrderDetailTask;

public class OrderHotelDetail extends Activity
{
  public static final String TAG = "OrderHotelDetail";
  /**
   * null when the intent carries no "order_no" extra.
   */
  private String orderNo;
  private HotelApiClient bookingHelper;
  private CommonUtils dateUtil;
  private ProgressDialog queryDialog;
  /**
   * Only assigned through setPartnerRequest; this class never reads it except in the getter.
   */
  private GetHotelOrderPartnerReq partnerRequest;
  /**
   * Assigned only through setOrderResponse, and it must be non-null before bindDetails runs.
   */
  private GetHotelOrderResp orderResponse;

  private void initQueryDialog()
  {
    this.queryDialog = new ProgressDialog(this);
    this.queryDialog.setTitle("提示");
    this.queryDialog.setMessage("查询中，请稍候...");
    this.queryDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    this.queryDialog.setIndeterminate(false);
    this.queryDialog.setCancelable(false);
  }

  private void initHelpers()
  {
    this.bookingHelper = HotelApiClient.getInstance(this);
    this.dateUtil = CommonUtils.getInstance();
  }

  private void readOrderNo()
  {
    try
    {
      // getStringExtra returns null for a missing extra instead of throwing.
      this.orderNo = getIntent().getStringExtra("order_no");
    }
    catch (Exception e)
    {
      Log.e("OrderHotelDetail", e.getMessage(), e);
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    Log.i("OrderHotelDetail", "onCreate()");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.order_hotel_detail);
    // These three steps run before the task starts, so the order number, dialog and helpers are
    // already set when it is created.
    readOrderNo();
    initQueryDialog();
    initHelpers();

    OrderDetailTask task = new OrderDetailTask(this);
    // The task gets an empty String array, so it receives no parameters; all of its input comes
    // from this activity.
    task.execute(new String[0]);
  }

  /**
   * Needs orderResponse and its TimeLate and Currency to be non-null, because all three are
   * dereferenced without checks.
   */
  private void bindDetails()
  {
    TextView orderState = (TextView)findViewById(R.id.tv_order_state);
    TextView orderNo = (TextView)findViewById(R.id.tv_order_no);
    TextView hotelName = (TextView)findViewById(R.id.tv_hotel_name);
    TextView hotelAddress = (TextView)findViewById(R.id.tv_hotel_address);
    TextView hotelPhone = (TextView)findViewById(R.id.tv_hotel_phone);
    TextView checkInDate = (TextView)findViewById(R.id.tv_check_in_date);
    TextView arriveTime = (TextView)findViewById(R.id.tv_arrive_time);
    TextView roomType = (TextView)findViewById(R.id.tv_room_type);
    TextView roomCount = (TextView)findViewById(R.id.tv_room_count);
    TextView pay = (TextView)findViewById(R.id.tv_pay);
    TextView guestName = (TextView)findViewById(R.id.tv_guest_name);
    TextView ctName = (TextView)findViewById(R.id.tv_ct_name);
    TextView ctPhone = (TextView)findViewById(R.id.tv_ct_phone);
    TextView additionalRequest = (TextView)findViewById(R.id.tv_additional_request);
    TextView summ = (TextView)findViewById(R.id.tv_summ);

    // Each line is a label string resource followed directly by the response value.
    orderState.setText(getString(R.string.order_state_label) + this.orderResponse.StateName);
    orderNo.setText(getString(R.string.order_no_label) + this.orderResponse.OrderNo);

    hotelName.setText(this.orderResponse.HotelName);
    hotelAddress.setText(this.orderResponse.HotelAddress);

    // The hotel phone, contact phone and additional request are always set to empty text, whatever
    // the response holds.
    hotelPhone.setText("");

    // Arrival and departure are each formatted with the pattern yyyy-MM-dd and joined as "arrival
    // - departure".
    checkInDate.setText(this.dateUtil.formatJsonDate(this.orderResponse.ArriveDate, "yyyy-MM-dd") + " - " + this.dateUtil.formatJsonDate(this.orderResponse.LeaveDate, "yyyy-MM-dd"));

    // Hour and a two-digit Minute are joined with a colon. For example, 18 and 30 give "18:30", and
    // a minute of 5 shows as "18:05".
    arriveTime.setText(this.orderResponse.TimeLate.Hour + ":" + (this.orderResponse.TimeLate.Minute < 10 ? "0" : "") + this.orderResponse.TimeLate.Minute);

    roomType.setText(this.orderResponse.RoomTypeName);
    // The count is followed by "间"; for example, 2 shows as "2间".
    roomCount.setText(this.orderResponse.RoomCount + "间");

    // The payment type is fixed text and is not taken from the response.
    String payType = "前台付现";
    pay.setText(payType);

    guestName.setText(this.orderResponse.GuestName);
    ctName.setText(this.orderResponse.CreatorName);
    ctPhone.setText("");
    additionalRequest.setText("");

    // A currency of "RMB", in any letter case, is shown as "￥"; any other code is shown as-is. For
    // example, "rmb" and 300 give "￥300", and "USD" and 300 give "USD300".
    String price = this.orderResponse.Currency.equalsIgnoreCase("RMB") ? "￥" : this.orderResponse.Currency;
    summ.setText(price + this.orderResponse.SumPrice);
  }

  /**
   * Static entry point that other classes use to redraw the details; it changes views, so it has
   * to run on the UI thread.
   */
  public static void refreshDetails(OrderHotelDetail detail)
  {
    detail.bindDetails();
  }

  protected void onDestroy()
  {
    Log.i("OrderHotelDetail", "onDestroy()");
    super.onDestroy();
  }

  public void onPause()
  {
    Log.i("OrderHotelDetail", "onPause()");
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public void onResume()
  {
    Log.i("OrderHotelDetail", "onResume()");
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public void onStart()
  {
    Log.i("OrderHotelDetail", "onStart()");
    super.onStart();
  }

  public void onStop()
  {
    Log.i("OrderHotelDetail", "onStop()");
    super.onStop();
  }

  public static GetHotelOrderPartnerReq getPartnerRequest(OrderHotelDetail detail)
  {
    return detail.partnerRequest;
  }

  /**
   * Setters store the value and return it.
   */
  public static GetHotelOrderPartnerReq setPartnerRequest(OrderHotelDetail detail, GetHotelOrderPartnerReq request)
  {
    detail.partnerRequest = request;
    return request;
  }

  public static HotelApiClient getBookingHelper(OrderHotelDetail detail)
  {
    return detail.bookingHelper;
  }

  public static String getOrderNo(OrderHotelDetail detail)
  {
    return detail.orderNo;
  }

  public static ProgressDialog getQueryDialog(OrderHotelDetail detail)
  {
    return detail.queryDialog;
  }

  public static GetHotelOrderResp setOrderResponse(OrderHotelDetail detail, GetHotelOrderResp response)
  {
    detail.orderResponse = response;
    return response;
  }

  public static GetHotelOrderResp getOrderResponse(OrderHotelDetail detail)
  {
    return detail.orderResponse;
  }
}
