/*
 * Turns a fired reminder alarm into a status-bar notification, using only the intent's extras,
 * which the scheduler fills. The channel is created on every call; Android ignores the call once
 * the channel exists, so posting never lacks a channel.
 */
package com.renvavan.bukhari;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Receives a reminder's alarm and puts its notification in the bar: id notificationid, title
 * filetoload, text body, and the sound soundfile when one is set. Tapping it opens Bukhari.
 */
public class TimerBroadcastReceiver extends BroadcastReceiver {
	private static final String CHANNEL_ID = "reminders";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		int notificationid = extras.getInt("notificationid");
		// A missing soundfile reads as "", which the length test below treats as no sound.
		String soundfile = extras.getString("soundfile", "");

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));

		// The notification id also serves as the request code, so each reminder gets its own
		// PendingIntent instead of all sharing one.
		PendingIntent open = PendingIntent.getActivity(context, notificationid,
				new Intent(context, Bukhari.class), PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentTitle(extras.getString("filetoload"))
				.setContentText(extras.getString("body"))
				.setContentIntent(open)
				.setAutoCancel(true);
		if (soundfile.length() > 0) {
			builder.setSound(Uri.parse(soundfile));
		}
		// Posting again with the same id replaces that reminder's earlier notification in the bar.
		manager.notify(notificationid, builder.build());
	}
}
