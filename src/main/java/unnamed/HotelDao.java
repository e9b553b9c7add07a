/*
 * Works on two SQLite databases, both opened in the constructor. readDb is the bundled catalogue
 * copied by HotelDbHelper.openDatabase, which supplies cities, card types and ID types. writeDb is
 * the helper's own database holding hotel_order. Query methods copy each row into a map from
 * column name to string value, add it to the caller's list and return the row count. close
 * releases both handles.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderReq;
import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderResp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HotelDao {

  private HotelDbHelper helper = null;
  private SQLiteDatabase readDb = null;
  private SQLiteDatabase writeDb = null;
  
  private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  
  public static final String TAG = "HotelDB";

  public HotelDao(Context context) {
	helper = new HotelDbHelper(context);
	readDb = helper.openDatabase();
	// getWritableDatabase makes hotel_order through HotelDbHelper.onCreate on first use, or
	// rebuilds it in onUpgrade when the version changes.
	writeDb = helper.getWritableDatabase();
  }

  /**
   * Returns one user's orders oldest first by timestamp. A null list skips the query and returns
   * 0.
   */
  public int queryOrders(String userId, ArrayList results) {
	int count = 0;
	if(null != results) {
	  String selection = "uid = ?";
	  String[] selectionArgs = new String[] {userId};
	  Cursor cursor = writeDb.query("hotel_order", null, selection, selectionArgs, null, null, "timestamp asc");
	  count  = cursor.getCount();
	  for (int i = 0; i < count; i++) {
		cursor.moveToPosition(i);
		Map item = new HashMap();
		for (int j = 0; j < cursor.getColumnCount(); ++j)
		  item.put(cursor.getColumnName(j), cursor.getString(j));
		results.add(item);
	  }
	  cursor.close();
	}
	return count;
  }

  

  public int queryCreditCardTypes(ArrayList cards) {
	int count = 0; 
	if(null != cards) {
	  Cursor cursor = readDb.query("credit_card_type", null, null, null, null, null, null);
	  count = cursor.getCount();
	  for (int i = 0; i < count; ++i) {
		cursor.moveToPosition(i);
		Map item = new HashMap();
		for (int j = 0; j < cursor.getColumnCount(); ++j) {
		  item.put(cursor.getColumnName(j), cursor.getString(j));
		}
		cards.add(item);
	  }
	  cursor.close();
	}

	return count;
  }

  /**
   * Recommended cities come first, each with hotel 0 and with jianPin, FLAG and firstLetter
   * replaced by "#". Every row of the hotel table follows, sorted by firstLetter, with hotel 1 and
   * those three values upper-cased.
   */
  public ArrayList loadCities() {

	String cityId = null;
	String cityName =  null;
	String jianPin =  null;
	String flag =  null;
	String firstLetter =  null;
	int hotel = 1;
		  
	ArrayList cities = new ArrayList();
		  
	//查询推荐城市
	Cursor recommendCursor = readDb.query("flightrecommend", null, null, null, null, null, null);  
		
	int total = recommendCursor.getCount();
		
	for (int i = 0; i < total; i++) {

	  recommendCursor.moveToPosition(i);
			
	  for (int j = 0; j < recommendCursor.getColumnCount(); ++j) {
			  
		String col = recommendCursor.getColumnName(j);
		String value = recommendCursor.getString(j);
			
		if (col.equals("cityId"))
		  cityId = value;
		else if (col.equals("cityName"))
		  cityName = value;
		else if (col.equals("jianPin"))
		  jianPin = "#";
		else if (col.equals("FLAG"))
		  flag = "#";
		else if (col.equals("firstLetter"))
		  firstLetter = "#";
			
		hotel = 0;
	  }
			
	  cities.add(new HotCity(cityId, cityName, jianPin, flag, firstLetter, hotel));
	}

	recommendCursor.close();
		
	//-------------------------------------------------------------------------------
		
	//查询全国城市
	Cursor hotelCursor = readDb.query("hotel", null, null, null, null, null, "firstLetter asc");  
		
	total = hotelCursor.getCount();
		
	for (int i = 0; i < total; i++) {

	  hotelCursor.moveToPosition(i);
			
	  for (int j = 0; j < hotelCursor.getColumnCount(); ++j) {
			  
		String col = hotelCursor.getColumnName(j);
		String value = hotelCursor.getString(j);
			
		if (col.equals("cityId"))
		  cityId = value;
		else if (col.equals("cityName"))
		  cityName = value;
		else if (col.equals("jianPin"))
		  jianPin = value.toUpperCase();
		else if (col.equals("FLAG"))
		  flag = value.toUpperCase();
		else if (col.equals("firstLetter"))
		  firstLetter = value.toUpperCase();		
			
		hotel = 1;
	  }
			
	  cities.add(new HotCity(cityId, cityName, jianPin, flag, firstLetter, hotel));
	}
		
	hotelCursor.close();
	
	return cities;
  }
  
  public boolean saveOrder(String userId, String hotelName, GenerateHotelOrderReq request, GenerateHotelOrderResp response) {
	  
	Date now = new Date();
		
	ContentValues orderItem = new ContentValues();
	orderItem.put("uid", userId);
	orderItem.put("order_no", Long.valueOf(response.OrderNo));
    orderItem.put("hotel_name", hotelName);
	// A currency of "RMB", in any letter case, is stored as the "￥" sign; any other code is stored
	// unchanged.
	orderItem.put("hotel_mark", request.Currency.equalsIgnoreCase("RMB") ? "￥" : request.Currency);
	orderItem.put("hotel_order_price", Float.valueOf(request.TotalPrice));
	orderItem.put("hotel_order_status", "查看详情");
    // order_date holds the local day as yyyy-MM-dd, and timestamp holds the epoch milliseconds of
    // the same moment, which queryOrders sorts on.
    orderItem.put("order_date", dateFormat.format(now));
    orderItem.put("timestamp", now.getTime());
    orderItem.put("extra", "");

    boolean ok = false;
    
    // A failed insert is logged and reported as false. Exceptions thrown while the values are
    // built, before this try, reach the caller.
    try {
	  writeDb.insertOrThrow("hotel_order", null, orderItem);
	  ok = true;
	} catch (SQLException e) {
	  Log.e(TAG, e.getMessage(), e);
	}
	
	return ok;  
  }


  /**
   * Uses the same row-to-map copy as queryCreditCardTypes, reading credit_idcard_type.
   */
  public int queryIdCardTypes(ArrayList idCardTypes) {
	int count = 0; 
	if(null != idCardTypes) {
	  Cursor cursor = readDb.query("credit_idcard_type", null, null, null, null, null, null);
	  count = cursor.getCount();
	  for (int i = 0; i < count; ++i) {
		cursor.moveToPosition(i);
		Map item = new HashMap();
		for (int j = 0; j < cursor.getColumnCount(); ++j) {
		  item.put(cursor.getColumnName(j), cursor.getString(j));
		}
		idCardTypes.add(item);
	  }
	  cursor.close();
	}

	return count;
  }

  /**
   * Each handle is closed only while it is still open, so a second call to close does nothing.
   */
  public void close() {
	if (readDb.isOpen())
	  readDb.close();
	if (writeDb.isOpen())
	  writeDb.close();
  }

  
}
