/*
 * Shows the confirmation screen after a hotel order has been placed. onCreate sets the layout, and
 * initData reads the order request and response, the hotel list and detail requests, the detail
 * response and the chosen room index from the launching Intent. initViews then fills in the order
 * number, total price and payment type from those fields, so it must run after initData. The
 * confirm button gets a HotelOrderResultHomeClickListener bound to this activity.
 */
package com.zalnelix.phone.android.hotel;

import com.zalnelix.phone.android.huochepiao.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderReq;
import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderResp;
import com.zalnelix.phone.android.hotel.bean.GetHotelDetailReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelDetailResp;
import com.zalnelix.phone.android.hotel.bean.GetHotelListReq;
import com.mobclick.android.MobclickAgent;

import unnamed.HotelOrderResultHomeClickListener;

public class HotelOrderResult extends Activity {
    public static final String TAG = "HotelOrderResult";
    private GenerateHotelOrderReq orderReq; // 下单请求信息
    private GenerateHotelOrderResp orderResp; // 下单返回信息
    private GetHotelListReq hotelListReq; // 查询酒店列表请求信息
    private GetHotelDetailReq hotelDetailReq; // 查询酒店详情请求信息
    private GetHotelDetailResp hotelDetailResp; // 查询酒店信息返回信息
    /**
     * Index into hotelDetailResp.Rooms; initData overwrites it from the "room_index" extra and
     * falls back to 0 when the extra is absent.
     */
    private int roomIndex = 0; // 房型

    // UI
    private TextView orderNoView; // 订单号
    private TextView priceView;// 合计金额
    private TextView payTypeView;// 支付方式
    private Button confirmButton; // 完成

    /**
     * 绑定完成按钮
     */
    private void initButton() {
        confirmButton = (Button) findViewById(R.id.hotel_order_result_ok);
        confirmButton.setOnClickListener(new HotelOrderResultHomeClickListener(this));
    }

    /**
     * 显示订单信息
     */
    private void initViews() {
        orderNoView = (TextView) findViewById(R.id.hotel_order_result_order_num);
        priceView = (TextView) findViewById(R.id.hotel_order_price);
        payTypeView = (TextView) findViewById(R.id.hotel_order_result_paytype);
        // 设置订单号
        orderNoView.setText(getString(R.string.hotel_order_result_no)
                + orderResp.OrderNo);

        // 设置合计金额
        priceView.setText((orderReq.Currency.equalsIgnoreCase("RMB") ? "￥"
                : orderReq.Currency)
                + orderReq.TotalPrice);

        // 支付方式
        payTypeView
                .setText((hotelDetailResp.Rooms[roomIndex].PayType == 0) ? "到店付款"
                        : "预付");
    }

    /**
     * 从Intent读取订单数据
     */
    private void initData() {
        try {
            Intent intent = getIntent();
            // Each extra is read under its class name as the key, so the sender must use the same
            // keys; a missing extra leaves that field null.
            orderReq = (GenerateHotelOrderReq) intent
                    .getSerializableExtra("GenerateHotelOrderReq");
            orderResp = (GenerateHotelOrderResp) intent
                    .getSerializableExtra("GenerateHotelOrderResp");
            hotelListReq = (GetHotelListReq) intent
                    .getSerializableExtra("GetHotelListReq");
            hotelDetailReq = (GetHotelDetailReq) intent
                    .getSerializableExtra("GetHotelDetailReq");
            hotelDetailResp = (GetHotelDetailResp) intent
                    .getSerializableExtra("GetHotelDetailResp");

            roomIndex = intent.getIntExtra("room_index", 0);
        } catch (Exception e) {
            // A failure such as a bad cast is only logged, and onCreate still goes on to initViews
            // with whatever fields were set before it.
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews and initButton look up their views by id.
        setContentView(R.layout.hotel_order_result_layout);
        // 初始化数据
        initData();
        // 初始化UI
        initViews();
        initButton();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause()");
        super.onPause();
        // Paired with the MobclickAgent.onResume call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume()");
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        Log.i(TAG, "onStart()");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop()");
        super.onStop();
    }
}
