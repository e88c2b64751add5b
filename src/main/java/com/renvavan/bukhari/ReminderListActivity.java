/*
 * Shows every stored reminder in a plain one-line list, read in _id order through
 * RemindersDbAdapter. The strings are copied out before the cursor and database close, so the
 * adapter needs neither.
 */
package com.renvavan.bukhari;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists the stored reminders, one line each: time, day and status.
 */
public class ReminderListActivity extends ListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Bukhari - Reminders");
		ArrayList<String> reminders = new ArrayList<String>();
		RemindersDbAdapter dbhelper = new RemindersDbAdapter(this);
		dbhelper.open();
		Cursor cursor = dbhelper.fetchAllReminders();
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			// Columns 3, 6 and 8 are time, day and status, so a row gives for example "18:30
			// friday  Set".
			reminders.add(cursor.getString(3) + "  " + cursor.getString(6) + "  " + cursor.getString(8));
		}
		cursor.close();
		dbhelper.close();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, reminders));
	}
}
