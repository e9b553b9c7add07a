/*
 * Shows the details and price of one flight. onCreate reads a FlightItem and the GetFlightListReq
 * it came from out of the intent, sets up the progress dialog and helpers, and fills the header
 * and flight fields from those objects. It then wires the price row to FlightPriceClickListener
 * and starts a FlightRegulateTask. The order matters: the binding steps read flightItem,
 * flightRequest and dateHelper, so readIntentExtras and initDataHelpers must run first. The static
 * getters expose the request, the item, the query helper, the progress dialog and several text
 * views to code that holds a FlightDetail.
 */
package com.zalnelix.phone.android.flight;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.flight.bean.FlightItem;
import com.zalnelix.phone.android.flight.bean.GetFlightListReq;
import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

import unnamed.FlightQueryUtil;
import unnamed.FlightPriceClickListener;
import unnamed.FlightRegulateTask;
import unnamed.GlobalUtils;

public class FlightDetail extends Activity
{

    public static final String TAG = "FlightList";

    private GetFlightListReq flightRequest;
    private FlightItem flightItem;

    private TextView dateText;
    private TextView flightNumberText;

    private ImageView airlineLogo;

    private TextView priceText;
    private TextView discountText;
    private TextView taxText;
    private TextView totalPriceText;
    private TextView refundRuleText;

    private TextView departCityText;
    private TextView departTimeText;
    private TextView departAirportText;

    private TextView arrivalCityText;
    private TextView arriveTimeText;
    private TextView arriveAirportText;
    private TextView planeTypeText;
    private TextView changeRuleText;
    private RelativeLayout priceRow;

    private TextView unusedText;

    private ProgressDialog progressDialog;

    private FlightQueryUtil dataManager;
    private GlobalUtils dateHelper;

    /**
     * These static accessors take the activity as an argument and return the field itself, so
     * callers see the same object the activity uses.
     */
    public static GetFlightListReq getFlightRequest(FlightDetail detail)
    {
        return detail.flightRequest;
    }

    public static FlightItem getFlightItem(FlightDetail detail)
    {
        return detail.flightItem;
    }

    public static FlightQueryUtil getDataManager(FlightDetail detail)
    {
        return detail.dataManager;
    }

    public static TextView getChangeRuleText(FlightDetail detail)
    {
        return detail.changeRuleText;
    }

    public static TextView getRefundRuleText(FlightDetail detail)
    {
        return detail.refundRuleText;
    }

    public static TextView getDepartAirportText(FlightDetail detail)
    {
        return detail.departAirportText;
    }

    public static TextView getArriveAirportText(FlightDetail detail)
    {
        return detail.arriveAirportText;
    }

    public static ProgressDialog getProgressDialog(FlightDetail detail)
    {
        return detail.progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.i(TAG, "onCreate()");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_detail);

        readIntentExtras();
        initProgressDialog();
        initDataHelpers();
        bindHeader();
        bindFlightFields();
        setupPriceRow();

        FlightRegulateTask flightRegulateTask = new FlightRegulateTask(this);
        // Started last, so the fields and views reachable through the getters are already set when
        // it begins.
        flightRegulateTask.execute(new String[0]);
    }

    @Override
    protected void onDestroy()
    {
        Log.i(TAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        Log.i(TAG, "onStart()");
        super.onStart();
    }

    @Override
    public void onStop()
    {
        Log.i(TAG, "onStop()");
        super.onStop();
    }

    @Override
    public void onPause()
    {
        Log.i(TAG, "onPause()");
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
        Log.i(TAG, "onResume()");
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void initDataHelpers()
    {
        dataManager = FlightQueryUtil.getInstance(this);
        dateHelper = GlobalUtils.getInstance();
    }

    // =========================================================
    // read from Intent

    private void readIntentExtras()
    {
        // Any exception while reading the extras is logged and swallowed, which leaves the fields
        // not yet read as null.
        try
        {
            Intent intent = getIntent();
            flightItem = (FlightItem) intent.getSerializableExtra("FlightItem");
            flightRequest = (GetFlightListReq) intent.getSerializableExtra("GetFlightListReq");
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    // =========================================================
    // init

    private void initProgressDialog()
    {
        // Created here but not shown; getProgressDialog exposes it. setCancelable(false) stops the
        // back key from dismissing it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("载入中，请稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
    }

    private void bindHeader()
    {
        dateText = (TextView) findViewById(R.id.detail_date);
        flightNumberText = (TextView) findViewById(R.id.detail_flight_number);
        airlineLogo = (ImageView) findViewById(R.id.detail_air_logo);

        // The pattern string is passed to GlobalUtils.formatDate, which interprets it.
        dateText.setText(dateHelper.formatDate(flightItem.DepartTime, "yyyy-MM-dd week"));
        flightNumberText.setText(flightItem.AirCorpName + flightItem.FlightNumber);

        // The logo is looked up by resource name, so a code of CA becomes air_line_ca among the
        // app package's drawables. Android resource names are lowercase, hence the toLowerCase
        // call, and getIdentifier returns 0 when no such drawable exists.
        String airlineCode = flightItem.AirCorpCode;
        Resources resources = getResources();
        int resId = resources.getIdentifier("air_line_" + airlineCode.toLowerCase(), "drawable",
            "com.zalnelix.phone.android.huochepiao");
        airlineLogo.setImageResource(resId);
    }

    private void bindFlightFields()
    {
        departCityText = (TextView) findViewById(R.id.detail_depart_city);
        departTimeText = (TextView) findViewById(R.id.detail_depart_time);
        departAirportText = (TextView) findViewById(R.id.detail_depart_airport);

        arrivalCityText = (TextView) findViewById(R.id.detail_arrival_city);
        arriveTimeText = (TextView) findViewById(R.id.detail_arrive_time);
        arriveAirportText = (TextView) findViewById(R.id.detail_arrive_airport);
        planeTypeText = (TextView) findViewById(R.id.detail_plane_type);

        priceText = (TextView) findViewById(R.id.detail_price);
        discountText = (TextView) findViewById(R.id.detail_discount);
        taxText = (TextView) findViewById(R.id.detail_tax);

        // These two views are not filled here; getChangeRuleText and getRefundRuleText expose
        // them.
        changeRuleText = (TextView) findViewById(R.id.detail_ticket_type);
        refundRuleText = (TextView) findViewById(R.id.detail_ticket_amount);

        departCityText.setText(flightRequest.DepartCityName);
        departTimeText.setText(dateHelper.formatDate(flightItem.DepartTime, "HH:mm"));
        departAirportText.setText(flightItem.DepartAirport);

        arrivalCityText.setText(flightRequest.ArrivalCityName);
        arriveTimeText.setText(dateHelper.formatDate(flightItem.ArriveTime, "HH:mm"));
        arriveAirportText.setText(flightItem.ArriveAirport);

        planeTypeText.setText(flightItem.PlaneType);
        // Only the first entry of Sites is shown, so the item needs at least one site.
        priceText.setText("￥" + flightItem.Sites[0].Price);

        // A discount of 0 is labelled special price and 1 full price. Any other value is
        // multiplied by 10 and shown with 折.
        String discountString =
            flightItem.Sites[0].Discount == 0 ? "（特价）"
                : flightItem.Sites[0].Discount == 1 ? "（全价）" : "（" + (flightItem.Sites[0].Discount * 10) + "折）";

        discountText.setText(discountString);
        // Shows airport tax and then fuel tax; for example, 50 and 110 give ￥50/￥110.
        taxText.setText("￥" + flightItem.AirTax + "/￥" + flightItem.OilTax);
    }

    private void setupPriceRow()
    {
        totalPriceText = (TextView) findViewById(R.id.detail_total_price);
        // The parentheses make the numbers add up before they are joined with ￥. For example, a
        // price of 800 with taxes of 50 and 110 shows ￥960, whereas without the parentheses the
        // values would be concatenated as text.
        totalPriceText.setText("￥" + (flightItem.Sites[0].Price + flightItem.AirTax + flightItem.OilTax));

        priceRow = (RelativeLayout) findViewById(R.id.detail_price_row);
        // The whole price row is the click target.
        priceRow.setOnClickListener(new FlightPriceClickListener(this));
    }

}
