/*
 * Lets a caller that holds only a context and a cursor reuse OnBootReceiver's scheduling by
 * filling that receiver's context and cursor fields before calling its timerAlert.
 */
package com.renvavan.bukhari;

import android.content.Context;
import android.database.Cursor;

/**
 * Sets the repeating alarm of the cursor's current reminder row through the scheduling that
 * OnBootReceiver uses at boot.
 */
public class setTimerAlert {

	/**
	 * The row id is both the notification id and the request code, so each reminder keeps its own
	 * alarm. repeat and when are not read: every alarm repeats daily. Answers "deadtime" and sets
	 * nothing for a date that has passed, else "ontime".
	 */
	public static String timerAlert(Context context, Cursor cursor, int rowid, int repeat, String when)
	{
		// A new receiver on each call, so no cursor or context carries over between calls.
		OnBootReceiver receiver = new OnBootReceiver();
		receiver.context = context;
		receiver.cursor = cursor;
		return receiver.timerAlert(rowid, rowid);
	}
}
