/*
 * Manages two SQLite files. hotel.db is created and versioned by SQLiteOpenHelper and holds the
 * hotel_order table. elong.db is copied once from a raw resource into the app's databases folder
 * and then opened directly by openDatabase. The copied file lies outside the helper's versioning,
 * so onCreate and onUpgrade never touch it.
 */
package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HotelDbHelper extends SQLiteOpenHelper {

  public static final String HOTEL_DB_NAME = "hotel.db";
  public static final String ELONG_DB_NAME = "elong.db";
  /**
   * Raising this number makes the next getWritableDatabase call run onUpgrade, which drops
   * hotel_order and erases every stored order.
   */
  public static final int DB_VERSION = 3;
  public static final String TABLE_HOTEL_ORDER = "hotel_order";
  public static final String PACKAGE_NAME = "com.zalnelix.phone.android.huochepiao";
  public static final String DB_DIR = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME;
  
  final private int bufferSize = 400000;
	
  private Context context;
  private SQLiteDatabase database;
	
  public HotelDbHelper(Context context) {
	super(context, HOTEL_DB_NAME, null, DB_VERSION);
	this.context = context;
  }
	
  // 若数据库文件不存在则从资源中复制，然后打开
  private SQLiteDatabase copyAndOpen(String dbPath) {
		
	SQLiteDatabase db = null;
	InputStream is = null;
	FileOutputStream fos = null;
		
	try {			
	  // The copy happens only on first use. It is written to a temporary file beside dbPath and
	  // renamed onto it only once complete, so an interrupted copy never leaves a partial dbPath.
	  if (!new File(dbPath).exists()) {
	    is = context.getResources().openRawResource(R.raw.elong);
		new File(dbPath).getParentFile().mkdirs();
		File tmpFile = new File(dbPath + ".tmp");
		fos = new FileOutputStream(tmpFile);
			
		// Copies in chunks of bufferSize bytes. read returns -1 at the end of the stream, which
		// ends the loop.
		byte[] buffer = new byte[bufferSize];
		int count = 0;	
			
		while ((count = is.read(buffer)) > 0) {
		  fos.write(buffer, 0, count); //write(byte[] buffer, int byteOffset, int byteCount)
		}
			  
		fos.close();
		tmpFile.renameTo(new File(dbPath));
	  }
			
	  // If the copy fails with an I/O error, db stays null and openDatabase returns null.
	  db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);			
	} catch (FileNotFoundException e) {
	  Log.e("Database", "File not found");
	  e.printStackTrace();
	} catch (IOException e) {
	  Log.e("Database", "IO exception");
	  e.printStackTrace();
	} finally {
	  try {
		if (fos != null) fos.close();
		if (is != null) is.close();
	  } catch (IOException e) {
		e.printStackTrace();
	  }
	}
	
	return db;		
  }
	
  public SQLiteDatabase openDatabase() {
	// copyAndOpen creates the databases subfolder when it does not exist yet.
	database = copyAndOpen(context.getDatabasePath(ELONG_DB_NAME).getPath());
	return database;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // These column names must match the keys saveOrder writes and the uid and timestamp columns
    // that queryOrders filters and sorts on.
    db.execSQL("create table hotel_order("
    		+"_id integer primary key autoincrement,"
    		+"uid char,"
    		+"order_no char,"
    		+"hotel_name char,"
    		+"hotel_mark char,"
    		+"hotel_order_price float,"
    		+"hotel_order_status char,"
            +"order_date char,"
    		+"timestamp long,"
    		+"extra text)");
    }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	super.onOpen(db);
	db.execSQL("drop table if exists " + TABLE_HOTEL_ORDER);
	onCreate(db);
  }

}
