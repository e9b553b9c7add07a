package com.zalnelix.phone.android.huochepiao.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.bean.AgentInfo;

import java.util.ArrayList;

/**
 * Holds one writable connection from construction until closeDB.
 */
public class HuoChePiaoDB {
	public static final String TAG = "HuoChePiaoDB";
	private MySQLiteOpenHelper helper = null;
	private SQLiteDatabase db = null;
	
	public HuoChePiaoDB(Context context ) {
		helper = new MySQLiteOpenHelper(context);
		db = helper.getWritableDatabase();//默认产生db
	}
	
	public boolean addFavorite(AgentInfo info){
		// The UNIQUE id column would also reject a duplicate; insertOrThrow turns that into
		// SQLException and false.
		if(existsFavorite(info.id)) return false;
		ContentValues values = new ContentValues();
		values.put("id", info.id);
		values.put("ticket_province", info.ticket_province);
		values.put("ticket_city", info.ticket_city);
		values.put("ticket_village", info.ticket_village);
		values.put("ticket_name", info.ticket_name);
		values.put("ticket_address", info.ticket_address);
		values.put("ticket_phone", info.ticket_phone);
		values.put("ticket_time", info.ticket_time);
		values.put("ticket_remark", info.ticket_remark);
		values.put("coords", info.coords);
		// Every stored row is marked as a favorite.
		values.put("fav", "1");
		try{
			db.insertOrThrow(MySQLiteOpenHelper.TABLE, null, values);
		}catch(SQLException e){
			Log.e(TAG, "添加收藏失败", e);
			return false;
		}
		return true;
	}
	
	public boolean existsFavorite(String id) {
		final String SELECTION = "id = ?";
		final String[] SELECTION_ARGS = { id };
		
		Cursor cursor = db.query(MySQLiteOpenHelper.TABLE, null, SELECTION, SELECTION_ARGS,
				null, null, null);
		boolean ret = cursor.moveToFirst();
		cursor.close();
		return ret;
	}
	
	/**
	 * 列出从第init条开始的cnt条数据
	 */
	public int queryFavorite(int init, int cnt, ArrayList<AgentInfo> list) {
		final String SELECTION = null;
		final String[] SELECTION_ARGS = null;
		final String GROUP_BY = null;
		final String HAVING = null;
		final String ORDER_BY = "_id asc";
		final String LIMIT = init + "," + cnt;// 查询从第init行开始，共cnt行
		
		Cursor cursor = db.query(MySQLiteOpenHelper.TABLE, null, SELECTION,
				SELECTION_ARGS, GROUP_BY, HAVING, ORDER_BY, LIMIT);
		int ret = cursor.getCount();
		for (int i = 0; i < ret; i++) {
			cursor.moveToPosition(i);
			AgentInfo info=new AgentInfo();
			// Columns are matched by name, so _id and any unknown column are ignored.
			for (int j = 0; j < cursor.getColumnCount(); j++) {
				String columnName = cursor.getColumnName(j);
				String value = cursor.getString(j);
				if (columnName.equals("id")) {
					info.id = value;
				} else if (columnName.equals("ticket_province")) {
					info.ticket_province = value;
				} else if (columnName.equals("ticket_city")) {
					info.ticket_city = value;
				} else if (columnName.equals("ticket_village")) {
					info.ticket_village = value;
				} else if (columnName.equals("ticket_name")) {
					info.ticket_name = value;
				} else if (columnName.equals("ticket_address")) {
					info.ticket_address = value;
				} else if (columnName.equals("ticket_phone")) {
					info.ticket_phone = value;
				} else if (columnName.equals("ticket_time")) {
					info.ticket_time = value;
				} else if (columnName.equals("ticket_remark")) {
					info.ticket_remark = value;
				} else if (columnName.equals("coords")) {
					info.coords = value;
				} else if (columnName.equals("fav")) {
					info.fav = value;
				}
			}
			list.add(info);
		}
		
		cursor.close();
		return ret;
	}
	
	/**
	 * 删除一条记录
	 * 
	 * @param id
	 */
	public boolean delFavorite(String id) {
		final String WHERE_CLAUSE = "id = ?";
		final String[] WHERE_ARGS = { id };
		int ret = db.delete(MySQLiteOpenHelper.TABLE, WHERE_CLAUSE, WHERE_ARGS);
		// False when no row had that id.
		return ret > 0;
	}

	/**
	 * 清空收藏，包括更新自增长id
	 */
	public boolean clearFavorite() {
		try {
			db.execSQL("delete from favorite");
			// 更新自增长id
			db.execSQL("update sqlite_sequence set seq=0 where name='favorite'");
			return true;
		} catch (SQLException e) {
			Log.e(TAG, "清空收藏失败", e);
			return false;
		}
	}
	
	/**
	 * 关闭连接
	 */
	public void closeDB() {
		if (db.isOpen())
			db.close();
	}
}
