/*
 * Opens trip.db and defines its one table, favorite, which is created the first time the database
 * is opened. Raising DATABASE_VERSION makes existing databases run onUpgrade on their next open.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TripDatabaseHelper extends SQLiteOpenHelper {
    public static final String TAG = "MySQLiteOpenHelper";
    public static final String DATABASE_NAME = "trip.db";
    public static final int DATABASE_VERSION = 3;
    public static final String FAVORITE_TABLE = "favorite";

    public TripDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Log.i(TAG, "new MySQLiteOpenHelper()");
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        Log.i(TAG, "onCreate()");
        // _id is the autoincrement row key, while id is UNIQUE, so a second insert with an id
        // already stored breaks that constraint.
        sQLiteDatabase.execSQL("create table favorite(_id integer primary key autoincrement,id char UNIQUE,province char,city char,type char,title text,content text,fav char)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        Log.i(TAG, "onUpgrade()");
        super.onOpen(sQLiteDatabase);
        // Upgrades discard stored favorites and recreate the table
        sQLiteDatabase.execSQL("drop table if exists favorite");
        onCreate(sQLiteDatabase);
    }
}
