/*
 * Reads the bundled flight database, opened once in the constructor and held until close.
 * getCities merges two tables into one list. Rows of flightrecommend become header cities with
 * their code fields forced to '#', followed by rows of city sorted by firstLetter, which become
 * items with upper-cased codes. getAirlines maps each airline row's code and name columns onto an
 * AirLine.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnelix.phone.android.flight.bean.AirLine;

import java.util.ArrayList;

public class FlightDataSource {
	public static final String DATABASE_NAME = "FlightDB";

	private BundledDatabaseOpener dbHelper = null;

	private SQLiteDatabase database = null;

	public FlightDataSource(Context context) {
		dbHelper = new BundledDatabaseOpener(context);
		database = dbHelper.getDatabase();
	}

	/**
	 * Columns are matched by name and unknown ones are skipped. The id through firstLetter
	 * variables persist across rows, so a column absent from a row keeps the previous row's value.
	 */
	public ArrayList getCities() {
		String id = null;
		String name = null;
		String jianPin = null;
		String flag = null;
		String firstLetter = null;

		int type;

		ArrayList cities = new ArrayList();

		String table = "flightrecommend";
		Cursor cursor = database.query(table, null, null, null, null, null,
				null);

		int count = cursor.getCount();
		for (int i = 0; i < count; i++) {
			// Each row is reset to header type, so every flightrecommend row becomes a header.
			type = City.TYPE_HEADER;
			cursor.moveToPosition(i);
			for (int k = 0; k < cursor.getColumnCount(); k++) {
				String columnName = cursor.getColumnName(k);

				String value = cursor.getString(k);

				if (columnName.equals("cityId")) {
					id = value;
				} else if (columnName.equals("cityName")) {
					name = value;
					type = City.TYPE_HEADER;
				} else if (columnName.equals("jianPin")) {
					// Every header gets '#' for all codes, so all headers share one leading
					// character when sections are built.
					jianPin = "#";
				} else if (columnName.equals("FLAG")) {
					flag = "#";
				} else if (columnName.equals("firstLetter")) {
					firstLetter = "#";
				}
			}
			cities.add(new City(id, name, jianPin, flag, firstLetter, type));
		}
		cursor.close();

		table = "city";
		// Sorting by firstLetter keeps same-letter items adjacent; the order within one letter is
		// whatever SQLite returns.
		cursor = database.query(table, null, null, null, null, null,
				"firstLetter asc");

		count = cursor.getCount();
		for (int i = 0; i < count; i++) {
			type = City.TYPE_ITEM;

			cursor.moveToPosition(i);
			for (int k = 0; k < cursor.getColumnCount(); k++) {
				String columnName = cursor.getColumnName(k);

				String value = cursor.getString(k);

				if (columnName.equals("cityId")) {
					id = value;
				} else if (columnName.equals("cityName")) {
					name = value;
				} else if (columnName.equals("jianPin")) {
					// getString returns null for a NULL column, and toUpperCase on that would
					// throw.
					jianPin = value.toUpperCase();
				} else if (columnName.equals("FLAG")) {
					flag = value.toUpperCase();
				} else if (columnName.equals("firstLetter")) {
					firstLetter = value.toUpperCase();
				}
			}
			cities.add(new City(id, name, jianPin, flag, firstLetter, type));
		}
		cursor.close();

		return cities;
	}

	public ArrayList getAirlines() {
		ArrayList airlines = new ArrayList();
		String table = "airline";
		Cursor cursor = database.query(table, null, null, null, null, null,
				null);
		int count = cursor.getCount();
		for (int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			AirLine airline = new AirLine();
			for (int k = 0; k < cursor.getColumnCount(); k++) {
				String columnName = cursor.getColumnName(k);
				String value = cursor.getString(k);

				if (columnName.equals("code")) {
					airline.code = value;
				} else if (columnName.equals("name")) {
					airline.name = value;
				}
			}
			airlines.add(airline);
		}
		cursor.close();
		return airlines;
	}

	/**
	 * isOpen is checked first, so repeated calls are harmless.
	 */
	public void close() {
		if (database.isOpen()) {
			database.close();
		}
	}

}
