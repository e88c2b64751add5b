/*
 * Keeps reminders in one SQLite table whose columns all hold text. open must run before any query,
 * insert or update, since it builds the helper and opens the writable database that they all use;
 * close releases it. createReminder and updateReminder both build their row through values, which
 * maps the eight arguments onto COLUMNS in order and skips _id.
 */
package com.renvavan.bukhari;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The reminders table. Cursor columns come in this order: 0 row id, 1 file, 2 body, 3 time
 * "HH:mm", 4 type (alarm or noalarm), 5 extra, 6 day (daily, a weekday name or MM.dd.yyyy), 7
 * record number, 8 status.
 */
public class RemindersDbAdapter {
	private static final String DATABASE_NAME = "reminders.db";
	private static final String DATABASE_TABLE = "reminders";
	private static final int DATABASE_VERSION = 1;
	/**
	 * This order is both the cursor's column order and the order values assigns its arguments in;
	 * index 0 is _id, which only the database fills.
	 */
	private static final String[] COLUMNS = {"_id", "file", "body", "time", "type", "extra", "day", "recordno", "status"};

	private final Context mCtx;
	private SQLiteOpenHelper mDbHelper;
	private SQLiteDatabase mDb;

	public RemindersDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	public RemindersDbAdapter open() {
		mDbHelper = new SQLiteOpenHelper(mCtx, DATABASE_NAME, null, DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// Runs only when the database file has no table yet, on the first open.
				db.execSQL("create table " + DATABASE_TABLE + " (_id integer primary key autoincrement, "
						+ "file text, body text, time text, type text, extra text, day text, recordno text, status text)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	public Cursor fetchAllReminders() {
		// No selection, so every row, sorted by _id ascending, which is the order they were
		// inserted in.
		return mDb.query(DATABASE_TABLE, COLUMNS, null, null, null, null, "_id");
	}

	public long createReminder(String file, String body, String time, String type, String extra,
			String day, String recordno, String status) {
		// Gives the new row id, or -1 when SQLite rejects the insert.
		return mDb.insert(DATABASE_TABLE, null, values(file, body, time, type, extra, day, recordno, status));
	}

	public boolean updateReminder(long rowId, String file, String body, String time, String type,
			String extra, String day, String recordno, String status) {
		// True when a row with this id was changed; an unknown id changes nothing and gives false.
		return mDb.update(DATABASE_TABLE, values(file, body, time, type, extra, day, recordno, status),
				"_id=?", new String[] {String.valueOf(rowId)}) > 0;
	}

	private ContentValues values(String... columns) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < columns.length; i++) {
			// Argument i goes to COLUMNS[i + 1], so file lands in column 1 and status, the eighth
			// argument, in column 8.
			values.put(COLUMNS[i + 1], columns[i]);
		}
		return values;
	}
}
