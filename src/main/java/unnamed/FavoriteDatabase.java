/*
 * Stores favorite agent records in the "favorite" table of a SQLite database that is opened
 * writable at construction and stays open until close. Loading pages rows by _id and maps each
 * column by name onto an AgentInfo. Adding first checks for an existing id, so duplicates are
 * skipped, and removing or clearing deletes rows. Every method uses the one shared database
 * handle, so close must come last.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.bean.AgentInfo;

import java.util.ArrayList;

/**
 * <p>The database helps class to save the favoriate of Agent information.<p>
 *
 */
public class FavoriteDatabase {
	private TicketDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	public final static String LOG_TAG = "HuoChePiaoDB";

	public FavoriteDatabase(Context context) {

		dbHelper = new TicketDbHelper(context);
		// Opened once here and reused by every method until close().
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * load favorite from db
	 * @param offset
	 * @param eachPage
	 * @param favoriteList
	 * @return
	 */
	public int loadFavorites(int offset, int eachPage , ArrayList favoriteList) {
		// The limit string "offset,count" pages the results. For example, offset 20 and eachPage
		// 10 give "20,10", which is rows 21 to 30 in _id order.
		Cursor queryCursor = database.query("favorite", null, null, null,
				null, null, "_id asc", offset+"," + eachPage);
		int count = queryCursor.getCount();
		for (int i = 0; i < count; i++) {
			//组织一个实例数据
			queryCursor.moveToPosition(i);
			AgentInfo agentInfo = new AgentInfo();
			// Columns not matched below, such as _id, are read but ignored.
			for (int j = 0; j < queryCursor.getColumnCount(); j++) {
			      String name = queryCursor.getColumnName(j);
			      String value = queryCursor.getString(j);
				if (name.equals("id")) {
					agentInfo.id =value;
				} else {
				      if (name.equals("ticket_province")) {
				    	  agentInfo.ticket_province = value;
							} else if (name.equals("ticket_city")) {
								agentInfo.ticket_city = value;
							} else if (name.equals("ticket_village")) {
								agentInfo.ticket_village = value;
							} else if (name.equals("ticket_name")) {
								agentInfo.ticket_name = value;
							} else if (name.equals("ticket_address")) {
								agentInfo.ticket_address = value;
							} else if (name.equals("ticket_phone")) {
								agentInfo.ticket_phone = value;
							} else if (name.equals("ticket_time")) {
								agentInfo.ticket_time = value;
							} else if (name.equals("ticket_remark")) {
								agentInfo.ticket_remark = value;
							} else if (name.equals("coords")) {
								agentInfo.coords = value;
							}  else if (name.equals("fav")) {
								agentInfo.fav = value;
							} 
				}
				
			}//end of column loop
			// Entries are appended, so the caller's list keeps the entries from earlier pages.
			favoriteList.add(agentInfo);//每一次的agent_item都会包含一个完整的Agent信息，包含fav
		}
		queryCursor.close();
		// Returns the number of rows on this page; fewer than eachPage means no rows remain after
		// this page.
		return count;
	}
	
	/**
	 * clear all favorites
	 */
	public boolean clearFavorites() {
			boolean success = false; 
		try {
			database.execSQL("delete from favorite");
			// Resets the AUTOINCREMENT counter so new rows start _id from 1 again. If either
			// statement fails, the method returns false, but the delete may already have run.
			database.execSQL("update sqlite_sequence set seq=0 where name='favorite'");
			success = true;		
		} catch (SQLException e) {
			Log.e(LOG_TAG, "清空收藏失败", e);
		}
		return success;
		
	}

	/**
	 * insert the agent info into database
	 * @param agentInfo
	 * @return true if insert success
	 */
	public boolean addFavorite(AgentInfo agentInfo) {
		boolean success = false; 
		//该记录不存在才进行添加，否则不进行任何操作，这里不允许添加重复元素
		if (!isFavorite(agentInfo.id)) {
			ContentValues cv = new ContentValues();
			cv.put("id", agentInfo.id);
			cv.put("ticket_province", agentInfo.ticket_province);
			cv.put("ticket_city", agentInfo.ticket_city);
			cv.put("ticket_village", agentInfo.ticket_village);
			cv.put("ticket_name", agentInfo.ticket_name);
			cv.put("ticket_address", agentInfo.ticket_address);
			cv.put("ticket_phone", agentInfo.ticket_phone);
			cv.put("ticket_time", agentInfo.ticket_time);
			cv.put("ticket_remark", agentInfo.ticket_remark);
			cv.put("coords", agentInfo.coords);
			// fav is always stored as "1", whatever value agentInfo holds.
			cv.put("fav", "1");
			try {
				database.insertOrThrow("favorite", null, cv);
				success = true;		
			} catch (SQLException e) {
				Log.e(LOG_TAG, "添加收藏失败", e);
			}
		}
		return success;
	}

	/**
	 * check some ticket agent whether be favorite
	 * @param ticketAgentId
	 * @return
	 */
	public boolean isFavorite(String ticketAgentId) {
		Cursor cursor = database.query("favorite", null, "id = ?",
				new String[] { ticketAgentId }, null, null, null);
		// moveToFirst is true only when at least one row matched the id.
		boolean exist = cursor.moveToFirst();
		cursor.close();
		return exist;
	}

	/**
	 * remove some ticket agent from favorite list.
	 * @param ticketAgentId
	 * @return
	 */
	public boolean removeFavorite(String ticketAgentId) {
		int affected = 
		database.delete("favorite", "id = ?",
				new String[] { ticketAgentId });
		// True only when a row was deleted.
		return affected > 0 ? true : false;
	}
	
	public void close() {
		// The guard makes a second close harmless; any query after close fails on the closed
		// handle.
		if (database.isOpen()) {
			database.close();
		}
	}

}
