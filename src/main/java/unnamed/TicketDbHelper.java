/*
 * Creates and versions the local SQLite database whose favorite table stores saved ticket entries
 * with region, contact, time and coordinate columns.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TicketDbHelper extends SQLiteOpenHelper
{
	public static final String TAG = "MySQLiteOpenHelper";
	
	public static final String DB_NAME = "huochepiao.db";
	/**
	 * Raising this value makes existing installs run onUpgrade on the next open.
	 */
	public static final int DB_VERSION = 3;
	
	public static final String TABLE_FAVORITE = "favorite";

	public TicketDbHelper(Context context)
	{
		super(context, DB_NAME, null, DB_VERSION);
		Log.i(TAG, "new MySQLiteOpenHelper()");
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		Log.i(TAG, "onCreate()");
		//初始化表	
		String sql =
		"create table " +TABLE_FAVORITE +
		"(_id integer primary key autoincrement," +
		"id char UNIQUE," +
		"ticket_province char," +
		"ticket_city char," +
		"ticket_village char," +
		"ticket_name text," +
		"ticket_address text," +
		"ticket_phone text," +
		"ticket_time text," +
		"ticket_remark text," +
		"coords text," +
		"fav char" +
		")";
		db.execSQL(sql);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.i(TAG, "onUpgrade()");
		super.onOpen(db);
		// Dropping the table discards every stored favourite on any version change, and onCreate
		// then builds it empty.
		db.execSQL("drop table if exists " +TABLE_FAVORITE);
		//每次重新生成一个新的表
		onCreate(db);
	}
}
