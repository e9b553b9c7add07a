/*
 * Credit-card payment form for a hotel order: it reads the order and hotel requests passed in the
 * intent, shows the total price and collects card, holder and ID details. Bank and ID-type choices
 * come from list dialogs built on first use from HotelDao queries. Submission is handled by
 * PayLayoutClickListener, which reaches the form, the API client, the progress dialog and the
 * submitting flag through the static accessors. onCreate must run its setup steps in order, and
 * onDestroy closes the DAO.
 */
package com.zalnelix.phone.android.hotel;

import com.zalnelix.phone.android.huochepiao.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.hotel.bean.CreditCardInfo;
import com.zalnelix.phone.android.hotel.bean.CreditCardType;
import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderReq;
import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderResp;
import com.zalnelix.phone.android.hotel.bean.GetHotelDetailReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelDetailResp;
import com.zalnelix.phone.android.hotel.bean.GetHotelListReq;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;

import unnamed.PayLayoutClickListener;
import unnamed.BankLayoutClickListener;
import unnamed.CardTypeLayoutClickListener;
import unnamed.BankItemClickListener;
import unnamed.CardTypeItemClickListener;
import unnamed.CommonUtils;
import unnamed.HotelDao;
import unnamed.HotelApiClient;

public class CreditCardLayout extends Activity {

	public static final String TAG = "CreditCardLayout";

	// 发卡行选择
	private LinearLayout bankLayout;
	// 证件类型选择
	private LinearLayout cardTypeLayout;

	// 支付按钮
	private RelativeLayout payLayout;

	// 显示信息
	private TextView bankNameView;
	private TextView cardTypeView;
	private EditText cardNumberEdit;
	private EditText nameEdit;
	private EditText expiryEdit;
	private EditText expiryMonthEdit;
	private EditText idNumberEdit;
	private EditText phoneEdit;
	private EditText cvvEdit;

	// 费用
	private TextView totalPriceView;
	// 发卡行选择对话框
	private AlertDialog bankDialog;
	// 证件类型选择对话框
	private AlertDialog cardTypeDialog;

	/**
	 * Obtained as a shared instance in initManagers, never constructed here.
	 */
	private CommonUtils dataManager;

	/**
	 * Opened in initManagers, queried when the dialogs are first built and closed in onDestroy.
	 */
	private HotelDao dataLoader;

	// 消息框
	private AlertDialog messageDialog;

	/**
	 * Client obtained through HotelApiClient.getInstance; it is only handed out through
	 * getPaymentManager.
	 */
	private HotelApiClient paymentManager;

	// 进度对话框
	private ProgressDialog progressDialog;

	/**
	 * Default shared preferences, read once in initManagers to decide the member id.
	 */
	private SharedPreferences prefs;

	// 信用卡信息
	private CreditCardInfo cardInfo;
	// 信用卡类型
	private CreditCardType cardType;
	/**
	 * Request and response objects passed in from the previous screen; they stay null if
	 * readIntent failed or the extra was missing.
	 */
	private GetHotelListReq hotelListReq;
	private GetHotelDetailReq hotelDetailReq;
	private GetHotelDetailResp hotelDetailResp;
	private GenerateHotelOrderReq orderReq;
	/**
	 * Empty until an outside class stores the server response through setOrderResp.
	 */
	private GenerateHotelOrderResp orderResp;
	/**
	 * Index of the chosen room, defaulting to 0 when the intent has no "room_index".
	 */
	private int roomIndex;
	/**
	 * Stored login name of a logged-in user, or "0" for a guest.
	 */
	private String memberId;
	// 是否正在提交。
	private boolean submitting = false;

	/**
	 * Needs orderReq from readIntent. The currency code RMB in any letter case becomes a yuan
	 * sign, and any other code is printed as is, so a USD order totalling 300 shows "USD300".
	 */
	private void initPriceView() {
		totalPriceView = (TextView) findViewById(R.id.credit_card_layout_total_price);
		totalPriceView.setText((orderReq.Currency.equalsIgnoreCase("RMB")?"￥":orderReq.Currency)+orderReq.TotalPrice);
		payLayout = (RelativeLayout) findViewById(R.id.credit_card_layout_pay);
		// Paying is started only through this listener, which reaches the form through the static
		// accessors.
		payLayout.setOnClickListener(new PayLayoutClickListener(this));
	}

	/**
	 * Any failure here is logged and swallowed, leaving the remaining fields at their defaults
	 * instead of stopping the screen.
	 */
	private void readIntent() {
		try {
			Intent i = getIntent();
			orderReq = (GenerateHotelOrderReq) i
					.getSerializableExtra("GenerateHotelOrderReq");
			hotelListReq = (GetHotelListReq) i
					.getSerializableExtra("GetHotelListReq");
			hotelDetailReq = (GetHotelDetailReq) i
					.getSerializableExtra("GetHotelDetailReq");
			hotelDetailResp = (GetHotelDetailResp) i
					.getSerializableExtra("GetHotelDetailResp");
			roomIndex = i.getIntExtra("room_index", 0);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Creates the DAO and the empty card objects that the dialogs and the pay listener later read
	 * and fill through the accessors.
	 */
	private void initManagers() {
		paymentManager = HotelApiClient.getInstance(this);
		dataManager = CommonUtils.getInstance();
		dataLoader = new HotelDao(this);
		cardInfo = new CreditCardInfo();
		cardType = new CreditCardType();
		// One alert dialog is reused for every message; its OK button has no listener, so pressing
		// it only dismisses the dialog.
		messageDialog = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示")
				.setNeutralButton("确定", null).create();
		prefs = PreferenceManager
				.getDefaultSharedPreferences(CreditCardLayout.this);
		// A logged-in user without a stored login name also falls back to "0".
		if (prefs.getBoolean(getString(R.string.isLogined), false)) {
			memberId = prefs.getString(getString(R.string.loginName), "0");
		} else {
			memberId = "0";
		}
	}

	/**
	 * Only configures the spinner; showing and dismissing it is left to whoever gets it through
	 * getProgressDialog.
	 */
	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("订单提交中，请稍候...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		// 不可取消
		progressDialog.setCancelable(false);
	}

	/**
	 * Must run after setContentView, or every findViewById here returns null.
	 */
	private void initViews() {
		bankLayout = (LinearLayout) findViewById(R.id.credit_card_layout_bank);
		cardTypeLayout = (LinearLayout) findViewById(R.id.credit_card_layout_card_type);
		bankLayout.setOnClickListener(new BankLayoutClickListener(this));
		cardTypeLayout
				.setOnClickListener(new CardTypeLayoutClickListener(this));

		bankNameView = (TextView) findViewById(R.id.credit_card_layout_bank_name);
		cardTypeView = (TextView) findViewById(R.id.credit_card_layout_card_type_name);
		cardNumberEdit = (EditText) findViewById(R.id.credit_card_layout_number);
		nameEdit = (EditText) findViewById(R.id.credit_card_layout_name);
		expiryEdit = (EditText) findViewById(R.id.credit_card_layout_expiry);
		expiryMonthEdit = (EditText) findViewById(R.id.credit_card_layout_expiry_month);
		idNumberEdit = (EditText) findViewById(R.id.credit_card_layout_id_number);
		phoneEdit = (EditText) findViewById(R.id.credit_card_layout_phone);
		cvvEdit = (EditText) findViewById(R.id.credit_card_layout_cvv);
	}

	/**
	 * Built on the first call and then reused, so the bank list is queried only once per activity.
	 */
	private void showBankDialog() {
		if (null == bankDialog) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.bankcard_layout, null);

			TextView title = (TextView) view
					.findViewById(R.id.hotel_dialog_title);
			title.setText("请选择发卡银行");
			// SimpleAdapter copies the value under key "Name" of each map in listItems into the
			// row's text view, so the DAO must fill the list with maps that have that key.
			String[] from = { "Name" };
			int[] to = { R.id.hotel_listitem_dialog };
			ArrayList listItems = new ArrayList();
			dataLoader.queryCreditCardTypes(listItems);

			ListView bankListView = (ListView) view
					.findViewById(R.id.hotel_listview_dialog);
			SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItems,
					R.layout.hotel_listitem_dialog, from, to);
			// A cache colour hint of 0 stops the list from painting an opaque background behind
			// rows while it scrolls over the dialog.
			bankListView.setCacheColorHint(0);
			bankListView.setAdapter(listItemAdapter);
			bankListView.setOnItemClickListener(new BankItemClickListener(this));
			bankDialog = new AlertDialog.Builder(this).create();
			bankDialog.setView(view);
		}
		bankDialog.show();
	}

	/**
	 * Same lazy build-once pattern as the bank dialog, using the same layout but its own inflated
	 * copy.
	 */
	private void showCardTypeDialog() {
		if (null == cardTypeDialog) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.bankcard_layout, null);

			TextView title = (TextView) view
					.findViewById(R.id.hotel_dialog_title);
			title.setText("请选择证件类型");
			// Rows here are bound by key "cardType", not "Name".
			String[] from = { "cardType" };
			int[] to = { R.id.hotel_listitem_dialog };
			ArrayList listItems = new ArrayList();
			dataLoader.queryIdCardTypes(listItems);

			ListView cardTypeListView = (ListView) view
					.findViewById(R.id.hotel_listview_dialog);
			SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItems,
					R.layout.hotel_listitem_dialog, from, to);
			cardTypeListView.setCacheColorHint(0);
			cardTypeListView.setAdapter(listItemAdapter);
			cardTypeListView
					.setOnItemClickListener(new CardTypeItemClickListener(this));
			cardTypeDialog = new AlertDialog.Builder(this).create();
			cardTypeDialog.setView(view);
		}
		cardTypeDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_card_layout);

		readIntent();
		initProgressDialog();
		initManagers();
		initViews();
		initPriceView();
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");
		super.onDestroy();
		// Closes the DAO opened in initManagers; the dialogs cannot query again after this.
		dataLoader.close();
	}

	@Override
	public void onPause() {
		Log.i(TAG, "onPause()");
		super.onPause();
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

	/**
	 * Static accessors give the listener classes access to this activity's private fields and
	 * dialogs.
	 */
	public static TextView getBankNameView(CreditCardLayout layout) {
		return layout.bankNameView;
	}

	public static TextView getCardTypeView(CreditCardLayout layout) {
		return layout.cardTypeView;
	}

	public static AlertDialog getBankDialog(CreditCardLayout layout) {
		return layout.bankDialog;
	}

	public static AlertDialog getCardTypeDialog(CreditCardLayout layout) {
		return layout.cardTypeDialog;
	}

	public static AlertDialog getMessageDialog(CreditCardLayout layout) {
		return layout.messageDialog;
	}

	public static EditText getCardNumberEdit(CreditCardLayout layout) {
		return layout.cardNumberEdit;
	}

	public static EditText getNameEdit(CreditCardLayout layout) {
		return layout.nameEdit;
	}

	public static EditText getCvvEdit(CreditCardLayout layout) {
		return layout.cvvEdit;
	}

	public static EditText getIdNumberEdit(CreditCardLayout layout) {
		return layout.idNumberEdit;
	}

	/**
	 * Returns the field named expiryEdit, which holds the expiry year.
	 */
	public static EditText getExpireYearEdit(CreditCardLayout layout) {
		return layout.expiryEdit;
	}

	public static EditText getExpireMonthEdit(CreditCardLayout layout) {
		return layout.expiryMonthEdit;
	}

	public static CreditCardType getCardType(CreditCardLayout layout) {
		return layout.cardType;
	}

	public static CreditCardInfo getCardInfo(CreditCardLayout layout) {
		return layout.cardInfo;
	}

	public static HotelApiClient getPaymentManager(CreditCardLayout layout) {
		return layout.paymentManager;
	}

	public static String getMemberId(CreditCardLayout layout) {
		return layout.memberId;
	}

	public static GenerateHotelOrderReq getOrderReq(CreditCardLayout layout) {
		return layout.orderReq;
	}

	public static GenerateHotelOrderResp getOrderResp(CreditCardLayout layout) {
		return layout.orderResp;
	}

	public static GetHotelListReq getHotelListReq(CreditCardLayout layout) {
		return layout.hotelListReq;
	}

	public static GetHotelDetailReq getHotelDetailReq(CreditCardLayout layout) {
		return layout.hotelDetailReq;
	}

	public static GetHotelDetailResp getHotelDetailResp(CreditCardLayout layout) {
		return layout.hotelDetailResp;
	}

	public static int getRoomIndex(CreditCardLayout layout) {
		return layout.roomIndex;
	}

	public static boolean isSubmitting(CreditCardLayout layout) {
		return layout.submitting;
	}

	public static HotelDao getDataLoader(CreditCardLayout layout) {
		return layout.dataLoader;
	}

	public static ProgressDialog getProgressDialog(CreditCardLayout layout) {
		return layout.progressDialog;
	}

	/**
	 * Stores the response and returns it, so a caller can assign and use it in one expression.
	 */
	public static GenerateHotelOrderResp setOrderResp(CreditCardLayout layout, GenerateHotelOrderResp orderResp) {
		layout.orderResp = orderResp;
		return orderResp;
	}

	/**
	 * Set and read through these accessors by outside classes to track whether an order submission
	 * is in progress.
	 */
	public static boolean setSubmitting(CreditCardLayout layout, boolean submitting) {
		layout.submitting = submitting;
		return submitting;
	}

	/**
	 * These wrappers let the layout click listeners open the lazily built dialogs.
	 */
	public static void invokeShowBankDialog(CreditCardLayout layout) {
		layout.showBankDialog();
	}

	public static void invokeShowCardTypeDialog(CreditCardLayout layout) {
		layout.showCardTypeDialog();
	}
}
