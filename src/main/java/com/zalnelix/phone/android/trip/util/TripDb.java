/*
 * Keeps favourite posts in the SQLite table favorite through a database opened writable in the
 * constructor and held until closeDB. Every method runs on that handle, so none can be used after
 * closeDB. Post ids are the lookup key: addFavorite checks existsFavorite first, which keeps one
 * row per id.
 */
package com.zalnelix.phone.android.trip.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalnelix.phone.android.trip.bean.PostInfo;

import java.util.ArrayList;

import unnamed.TripDatabaseHelper;

public class TripDb {
	public static final String TAG = "TripDb";
	/**
	 * Columns read back by queryFavorite; each is matched by name when filling a PostInfo.
	 */
	public static final String[] FIELDS = new String[] { "id", "province",
			"city", "type", "title", "content", "fav" };

	private TripDatabaseHelper helper = null;
	private SQLiteDatabase db = null;

	public TripDb(Context context) {
		helper = new TripDatabaseHelper(context);
		db = helper.getWritableDatabase();
	}

	public boolean addFavorite(PostInfo post) {
		// A duplicate id returns false without touching the table; insert failures are logged and
		// also give false.
		if (!existsFavorite(post.id)) {
			ContentValues values = new ContentValues();
			values.put("id", post.id);
			values.put("province", post.province);
			values.put("city", post.city);
			values.put("type", post.type);
			values.put("title", post.title);
			values.put("content", post.content);
			values.put("fav", "1");
			try {
				db.insertOrThrow("favorite", null, values);
				return true;
			} catch (SQLException e) {
				Log.e(TAG, "添加收藏失败", e);
			}
		}
		return false;
	}

	public boolean existsFavorite(String post_id) {
		Cursor cursor = db.query("favorite", null, "id = ?",
				new String[] { post_id }, null, null, null);
		boolean isNext = cursor.moveToFirst();
		cursor.close();
		return isNext;
	}

	public int queryFavorite(int start, int limit, ArrayList<PostInfo> postlist) {
		int count = 0;
		// The limit clause start,limit skips start rows and returns at most limit, so 20 and 10
		// return rows 21 to 30 ordered by _id.
		Cursor cursor = db.query("favorite", FIELDS, null, null, null, null,
				"_id asc", start + "," + limit);
		count = cursor.getCount();
		for (int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			int columnCount = cursor.getColumnCount();
			PostInfo post = new PostInfo();
			for (int index = 0; index < columnCount; index++) {
				String name = cursor.getColumnName(index);
				String value = cursor.getString(index);
				if (name.equals("id")) {
					post.id = value;
				} else if (name.equals("province")) {
					post.province = value;
				} else if (name.equals("city")) {
					post.city = value;
				} else if (name.equals("type")) {
					post.type = value;
				} else if (name.equals("title")) {
					post.title = value;
				} else if (name.equals("content")) {
					post.content = value;
				} else if (name.equals("fav")) {
					post.fav = value;
				}
			}
			postlist.add(post);
		}
		cursor.close();
		return count;
	}

	/**
	 * True only when a row was removed.
	 */
	public boolean delFavorite(String post_id) {
		// Removes every row with this id, which addFavorite keeps to one.
		int ret = db.delete("favorite", "id = ?", new String[] { post_id });
		if (ret > 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean clearFavorite() {
		try {
			// Resetting the sequence after deleting makes the next insert get _id 1 again, so
			// queryFavorite's ordering restarts with the new rows.
			db.execSQL("delete from favorite");
			// sqlite_sequence记录着每个表当前已用的id号
			db.execSQL("update sqlite_sequence set seq=0 where name='favorite'");
			return true;
		} catch (SQLException e) {
			Log.e(TAG, "清空收藏失败", e);
		}
		return false;
	}

	public void closeDB() {
		if (db.isOpen()) {
			db.close();
		}
	}
}
