package com.zalnelix.phone.android.huochepiao.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {
	public static final String TAG = "MySQLiteOpenHelper";

	public static final String DB_NAME = "huochepiao.db";
	public static final String TABLE = "favorite";
	/**
	 * Raising this runs onUpgrade, which drops the table and loses every stored favorite.
	 */
	public static final int DB_VERSION = 3;

	public MySQLiteOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		Log.i(TAG,"new MySQLiteOpenHelper()");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(TAG,"onCreate()");
		String sql_create = "create table " + TABLE + "(" 
				+ "_id integer primary key autoincrement,"//自增长id
				+ "id char UNIQUE," 
				+"ticket_province char"
				+ ",ticket_city char" 
				+ ",ticket_village char"
				+ ",ticket_name text"
				+ ",ticket_address text" 
				+ ",ticket_phone text"
				+ ",ticket_time text"
				+ ",ticket_remark text"
				+ ",coords text"
				+ ",fav char"
				+ ")";
		db.execSQL(sql_create);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(TAG,"onUpgrade()");
		super.onOpen(db);
		String sql = "drop table if exists " + TABLE;
		db.execSQL(sql);
		onCreate(db);
	}

}
