/*
 * Stores favourite posts in a local SQLite table named favorite, opened writable once when the
 * object is made and kept open until close is called. Posts are added only when their id is not
 * yet stored, read back a page at a time in insert order into PostInfo objects, removed by id, or
 * all cleared at once.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalnelix.phone.android.trip.bean.PostInfo;

import java.util.ArrayList;

public class FavoriteDao {
	public static final String TAG = "TripDb";

	/**
	 * Columns are matched by name when reading, so their order does not matter, but a name left
	 * out here leaves that PostInfo field unset.
	 */
	public static final String[] COLUMNS = new String[] { "id", "province", "city", 
		"type", "title", "content", "fav" };

	private TripDatabaseHelper dbHelper = null;

	private SQLiteDatabase database = null;
	
	public FavoriteDao(Context context) {
		this.dbHelper = new TripDatabaseHelper(context);
		this.database = dbHelper.getWritableDatabase();
	}
	
	/**
	 * Appends to result, which the caller owns and which is not cleared, and returns how many rows
	 * this page held.
	 */
	public int queryFavorites(int startIndex, int pageSize, ArrayList<PostInfo> result) {
		// SQLite LIMIT in offset,count form: startIndex 20 and pageSize 10 give "20,10", the 21st
		// to 30th rows.
		String limit = startIndex + "," + pageSize;
		// Ordering by _id keeps pages stable and in insert order.
		Cursor cur = database.query("favorite", COLUMNS, null, null, null, null, "_id asc", limit);
		int cnt = cur.getCount();
		for (int i = 0; i < cnt; i++) {
			cur.moveToPosition(i);
			PostInfo post = new PostInfo();
			for (int j = 0; j < cur.getColumnCount(); j++) {
				String key = cur.getColumnName(j);
				String val = cur.getString(j);
				if (key.equals("id")) {
					post.id = val;
				} else if (key.equals("province")) {
					post.province = val;
				} else if (key.equals("city")) {
					post.city = val;
				} else if (key.equals("type")) {
					post.type = val;
				} else if (key.equals("title")) {
					post.title = val;
				} else if (key.equals("content")) {
					post.content = val;
				} else if (key.equals("fav")) {
					post.fav = val;
				}
			}
			result.add(post); 
		}
		cur.close();
		return cnt;
	}
	
	public boolean clearFavorites() {
		boolean success = false;
		try {
			database.execSQL("delete from favorite");
			// Resetting the sqlite_sequence entry makes new _id values start again from 1 when the
			// table uses AUTOINCREMENT.
			database.execSQL("update sqlite_sequence set seq=0 where name='favorite'");
			success = true;
		} catch (SQLException e) {
			Log.e(TAG, "清空收藏失败", e); 
		}
		return success;
	}
	
	public boolean addFavorite(PostInfo post) {
		boolean success = false;
		// A duplicate id is not inserted and yields false, the same result as a failed insert.
		if (!isFavorite(post.id)) { 
			ContentValues newRow = new ContentValues();
	        newRow.put("id", post.id);
	        newRow.put("province", post.province);
	        newRow.put("city", post.city);
	        newRow.put("type", post.type);
	        newRow.put("title", post.title);
	        newRow.put("content", post.content);
	        // Every stored row is marked fav "1", whatever the post's own fav value.
	        newRow.put("fav", "1");
	        try {
	        	database.insertOrThrow("favorite", null, newRow);
	        	success = true;
	        } catch (SQLException e) {
	            Log.e(TAG, "添加收藏失败", e);
	        }
		}
		return success;
	}
	
	public boolean isFavorite(String id) {
		Cursor cur = database.query("favorite", null, "id = ?", new String[] { id }, null, null, null);
		// moveToFirst is true only when at least one row matches the id.
		boolean exists = cur.moveToFirst();
		cur.close();
		return exists;
	}
	
	public void close() {
		if (database.isOpen()) {
			database.close();
		}
	}
	
	/**
	 * True only when a row was removed.
	 */
	public boolean removeFavorite(String id) {
	  return database.delete("favorite", "id = ?", new String[] { id }) > 0; 
	}
}
