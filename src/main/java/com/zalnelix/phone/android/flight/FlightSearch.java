/*
 * Drives the flight search form: it shows departure and arrival cities, a departure date, a cabin
 * class and an airline, and keeps each choice in fields. onCreate sets the layout, then initData
 * sets the defaults (tomorrow at midnight, the saved departure city) and opens the airline data
 * source, then initViews fills the views and attaches listener objects, each built with this
 * activity. The class popup and the airline dialog are built on first show and reused after that.
 * Public static accessors expose the private fields and the two show methods to code outside the
 * class, and city picks come back through onActivityResult.
 */
package com.zalnelix.phone.android.flight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.flight.bean.AirLine;
import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.ArrivalCityClickListener;
import unnamed.FlightClassItemClickListener;
import unnamed.DepartCityClickListener;
import unnamed.DepartDateButtonClickListener;
import unnamed.FlightDataSource;
import unnamed.FlightAirlineItemClickListener;
import unnamed.FlightClassPopupClickListener;
import unnamed.FlightSearchClickListener;
import unnamed.FlightAirlineDialogClickListener;

public class FlightSearch extends Activity {
	public static final String TAG = "FlightSearch";
	
	// 选择城市的请求码
	private final int modeDepart = 0; // 出发城市
	/**
	 * Both request codes are constant variables (final with a constant initializer), which is what
	 * lets onActivityResult use them as switch case labels; dropping final would stop it
	 * compiling.
	 */
	private final int modeArrive = 1; // 抵达城市
	
	/**
	 * Created in initData, read once by showAirlineDialog and closed in onDestroy, so it must not
	 * be used after the activity is destroyed.
	 */
	private FlightDataSource airlineLoader;
	
	private SharedPreferences preferences;
	
	private RelativeLayout departCityLayout;
	private RelativeLayout arriveCityLayout;
	private RelativeLayout classLayout;
	private RelativeLayout airlineLayout;
	private RelativeLayout rootLayout;
	
	/**
	 * Empty until initData reads the saved default; a successful city pick replaces it.
	 */
	private String departCity = "";
	private String arriveCity = "";
	
	private TextView departCityView;
	private TextView arriveCityView;
	private TextView classView;
	private TextView airlineLabel;
	/**
	 * Together with an empty airlineCode this means no airline filter until an airline is set
	 * through the static setters; the name matches the airline dialog's first row.
	 */
	private String airlineName = "不限";
	private String airlineCode = "";
	/**
	 * The order fixes the class index: 0 is the no-limit entry and 1 to 3 are the cabins, and the
	 * popup rows are built in the same order. className below reads this array in its initializer,
	 * so the array must stay declared first.
	 */
	private String[] classNames = new String[] { "不限", "经济舱", "商务舱", "头等舱" };
	private int classIndex = 0;
	private String className = classNames[classIndex];
	/**
	 * airlines and airlineItems stay null until the airline dialog is first shown.
	 */
	private ArrayList airlines;
	private ArrayList airlineItems;
	/**
	 * Null until showClassPopup first runs; after that the same popup is reused.
	 */
	private PopupWindow classPopup;
	private ListView airlineList;
	private ListView classList;
	private ArrayList classItems;
	private Button searchButton;
	
	private AlertDialog airlineDialog;
	
	// 日期格式
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Set to departDate in initData; setDepartDate does not update it.
	 */
	private Calendar calendar;
	/**
	 * Sunday comes first, so Calendar.DAY_OF_WEEK minus one indexes it (SUNDAY is 1, giving index
	 * 0).
	 */
	private final String[] weekdayNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
	
	private Date departDate; // 出发日期
	private TextView dateView;
	private TextView dayLabel;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any other request code is ignored, and a result other than RESULT_OK leaves the current
		// city and its view unchanged.
		switch (requestCode) {
		case modeDepart:
			if (resultCode == RESULT_OK) {
				// The picked city arrives in the city_selected extra; the field and the view are
				// updated together so they stay in step.
				departCity = data.getStringExtra("city_selected");
				departCityView.setText(departCity);
			}
			break;
		case modeArrive:
			if (resultCode == RESULT_OK) {
				arriveCity = data.getStringExtra("city_selected");
				arriveCityView.setText(arriveCity);
			}
			break;
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		
		// The layout must be set before initViews looks up views, and initData must run first
		// because initViews displays departDate and departCity.
		setContentView(R.layout.flight_search);
		initData();
		initViews();
		bindSearchButton();
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");
		super.onDestroy();
		// Releases the data source opened in initData.
		airlineLoader.close();
	}
	
	private void bindSearchButton() {
		searchButton = (Button) this.findViewById(R.id.search_button);
		searchButton.setOnClickListener(new FlightSearchClickListener(this));
	}
	
	private void initData() {
		// 获得日历实例
		calendar = Calendar.getInstance();
		
		// 出发日期默认为明天
		Date tempDate = new Date();
		// Date normalises out-of-range days, so adding one on day 31 of a 31-day month gives day 1
		// of the next month. Hours, minutes and seconds are then zeroed to give midnight.
		tempDate.setDate(tempDate.getDate() + 1);
		tempDate.setHours(0);
		tempDate.setMinutes(0);
		tempDate.setSeconds(0);
		departDate = tempDate;
		// Keeps the calendar on the same day as departDate from the start.
		calendar.setTime(departDate);
		
		// 用于获取航空公司列表
		airlineLoader = new FlightDataSource(this);
		// 默认的出发城市从设置中读取
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The key is a string resource; when nothing is saved the city stays empty.
		departCity = preferences.getString(getString(R.string.departCity), "");
	}

	private void initViews() {
		departCityView = (TextView) this.findViewById(R.id.depart_city);
		arriveCityView = (TextView) this.findViewById(R.id.arrive_city);
		departCityView.setText(departCity);
		
		dateView = (TextView) this.findViewById(R.id.date_depart);
		// The date text and the red 明天 (tomorrow) label both match the default set in initData.
		dateView.setText(dateFormat.format(departDate));
		dayLabel = (TextView) this.findViewById(R.id.date_label);
		dayLabel.setText(Html.fromHtml("<font color=\"red\">明天</font>"));
		
		airlineLabel = (TextView) this.findViewById(R.id.flight_select);
		classView = (TextView) this.findViewById(R.id.flight_class);
		
		departCityLayout = (RelativeLayout) this.findViewById(R.id.rlayout_depart_city);
		arriveCityLayout = (RelativeLayout) this.findViewById(R.id.rlayout_arrive_city);
		classLayout = (RelativeLayout) this.findViewById(R.id.rlayout_flight_class);
		airlineLayout = (RelativeLayout) this.findViewById(R.id.rlayout_flight_select);
		rootLayout = (RelativeLayout) this.findViewById(R.id.root);
		
		departCityLayout.setOnClickListener(new DepartCityClickListener(this));
		arriveCityLayout.setOnClickListener(new ArrivalCityClickListener(this));
		// The class row opens the date picker; a tap on the root opens the class popup.
		classLayout.setOnClickListener(new DepartDateButtonClickListener(this));
		airlineLayout.setOnClickListener(new FlightAirlineDialogClickListener(this));
		rootLayout.setOnClickListener(new FlightClassPopupClickListener(this));
	}
	
	private void showClassPopup() {
		// Built only once: the rows, adapter and popup are kept, and later calls only reset the
		// background and focus and show it again.
		if (classPopup == null) {
			// initialize popup
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View class_select_popup_view = inflater.inflate(R.layout.flight_popup_class_select, null);
			
			String[] from = { "name" };
			int[] to = { R.id.name };
			classItems = new ArrayList();

			// Four rows in classNames order, each map keyed by name to match the adapter's from
			// array, so a row's position equals its class index.
			HashMap map = new HashMap();
			map.put("name", classNames[0]);
			classItems.add(map);
		    
			map = new HashMap();
			map.put("name", classNames[1]);
			classItems.add(map);
			
			map = new HashMap();
			map.put("name", classNames[2]);
			classItems.add(map);

			map = new HashMap();
			map.put("name", classNames[3]);
			classItems.add(map);
			
			classList = (ListView) class_select_popup_view.findViewById(R.id.list_city_select_popup);
			SimpleAdapter simple_adapter = new SimpleAdapter(this, classItems, R.layout.flight_class_list_item, from, to);
			// A zero cache colour hint keeps the list background transparent while it scrolls over
			// the dimmed popup.
			classList.setCacheColorHint(0);
			classList.setAdapter(simple_adapter);
			classList.setOnItemClickListener(new FlightClassItemClickListener(this));
			// Fills the parent in both directions so the dimmed background covers the screen.
			classPopup = new PopupWindow(class_select_popup_view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		}
		// 设置背景并获取焦点
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 0xb0000000 is black at alpha 0xb0, a translucent dimmer; a PopupWindow needs a
		// background drawable for a touch outside it or the back key to dismiss it.
		classPopup.setBackgroundDrawable(dw);
		classPopup.setFocusable(true);
		classPopup.update();
		// Shown in rootLayout's window, centred vertically with no offset.
		classPopup.showAtLocation(rootLayout, Gravity.CENTER_VERTICAL, 0, 0); 
	}
	
	private void showAirlineDialog() {
		// Airlines are read from airlineLoader only on this first build; the dialog and its list
		// are reused afterwards, so later changes in the data are not shown.
		if (airlineDialog == null) {
			// initialize dialog
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View airline_select_dialog_view = inflater.inflate(R.layout.flight_popup_airline_select, null);
		
			String[] from = { "air_logo", "name" };
			int[] to = { R.id.air_logo, R.id.name };
			
			airlines = airlineLoader.getAirlines();
			// list item data 
			airlineItems = new ArrayList();
			
			// The no-limit row sits at position 0, so a list position p above 0 corresponds to
			// airlines element p minus 1.
			HashMap firstItem = new HashMap();
			firstItem.put("air_logo", R.drawable.air_line_all);
			firstItem.put("name", "不限");
			airlineItems.add(firstItem);
		
			for (Iterator ir = airlines.iterator(); ir.hasNext(); ) {
				AirLine airline = (AirLine) ir.next();
				HashMap map = new HashMap();
				// The logo is found by name: code AB becomes air_line_ab among the package's
				// drawables, and getIdentifier returns 0 when no such drawable exists.
				map.put("air_logo", this.getResources().getIdentifier("air_line_" + airline.code.toLowerCase(), "drawable", "com.zalnelix.phone.android.huochepiao"));
				map.put("name", airline.name);
				airlineItems.add(map);
			}
		
			airlineList = (ListView) airline_select_dialog_view.findViewById(R.id.list_airline_select_dialog);
			SimpleAdapter simple_adapter = new SimpleAdapter(this, airlineItems, R.layout.flight_airline_list_item, from, to);
			airlineList.setCacheColorHint(0);
			// 为ListView设置Adapter
			airlineList.setAdapter(simple_adapter);
			airlineList.setOnItemClickListener(new FlightAirlineItemClickListener(this));
			
			// Created with no title or buttons; the inflated list view supplies all the content.
			airlineDialog =  new AlertDialog.Builder(this).create();
			airlineDialog.setView(airline_select_dialog_view);
			Log.i(TAG, "airline_select_dialog.create()");
		}
		airlineDialog.show();
	}
	
	// 当Activity不在前台时，该方法被调用
	@Override
	public void onPause() {
		Log.i(TAG, "onPause()");
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume so each foreground session is reported.
		MobclickAgent.onPause(this);
	}
	
	// 当Activity进入前台时，该方法被调用
	@Override
	public void onResume() {
		Log.i(TAG, "onResume()");
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	// 当Activity变为可视，该方法被调用
	@Override
	public void onStart() {
		Log.i(TAG, "onStart()");
		super.onStart();
	}
	
	// 当Activity不再可视，该回调被调用
	@Override
	public void onStop() {
		Log.i(TAG, "onStop()");
		super.onStop();
	}
	
	/**
	 * These static accessors reach the private state of the given instance, and each setter
	 * returns the value it stored. setClassIndex changes only the index, not className or
	 * classView, so the index and the name have to be set together.
	 */
	public static int setClassIndex(FlightSearch search, int value) {
		search.classIndex = value;
		return value;
	}

	public static String setClassName(FlightSearch search, String value) {
		search.className = value;
		return value;
	}

	/**
	 * Assigns the field only; calendar, dateView and dayLabel keep their old values until they are
	 * updated separately.
	 */
	public static Date setDepartDate(FlightSearch search, Date value) {
		search.departDate = value;
		return value;
	}

	public static String getDepartCity(FlightSearch search) {
		return search.departCity;
	}

	public static String getArriveCity(FlightSearch search) {
		return search.arriveCity;
	}

	public static String setAirlineCode(FlightSearch search, String value) {
		search.airlineCode = value;
		return value;
	}

	public static String getAirlineCode(FlightSearch search) {
		return search.airlineCode;
	}

	public static String setAirlineName(FlightSearch search, String value) {
		search.airlineName = value;
		return value;
	}

	public static int getClassIndex(FlightSearch search) {
		return search.classIndex;
	}

	public static Date getDepartDate(FlightSearch search) {
		return search.departDate;
	}

	/**
	 * Returns the shared formatter, not a copy.
	 */
	public static DateFormat getDateFormat(FlightSearch search) {
		return search.dateFormat;
	}

	public static Calendar getCalendar(FlightSearch search) {
		return search.calendar;
	}

	public static TextView getDateView(FlightSearch search) {
		return search.dateView;
	}

	public static TextView getDayLabel(FlightSearch search) {
		return search.dayLabel;
	}

	/**
	 * Returns the array itself, so writes through it change this activity's names.
	 */
	public static String[] getWeekdayNames(FlightSearch search) {
		return search.weekdayNames;
	}

	/**
	 * The first call builds the dialog and loads the airlines.
	 */
	public static void openAirlineDialog(FlightSearch search) {
		search.showAirlineDialog();
	}

	public static void openClassPopup(FlightSearch search) {
		search.showClassPopup();
	}

	public static String[] getClassNames(FlightSearch search) {
		return search.classNames;
	}

	public static String getClassName(FlightSearch search) {
		return search.className;
	}

	public static TextView getClassView(FlightSearch search) {
		return search.classView;
	}

	/**
	 * Null until openClassPopup has run once.
	 */
	public static PopupWindow getClassPopup(FlightSearch search) {
		return search.classPopup;
	}

	public static TextView getAirlineLabel(FlightSearch search) {
		return search.airlineLabel;
	}

	/**
	 * Null until the airline dialog has been shown; element i appears at list position i plus 1.
	 */
	public static ArrayList getAirlines(FlightSearch search) {
		return search.airlines;
	}

	public static String getAirlineName(FlightSearch search) {
		return search.airlineName;
	}

	/**
	 * Null until openAirlineDialog has run once.
	 */
	public static AlertDialog getAirlineDialog(FlightSearch search) {
		return search.airlineDialog;
	}
}
