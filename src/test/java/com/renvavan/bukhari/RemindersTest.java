/*
 * Checks the reminder pipeline from end to end: the main screen's first-start task storing four
 * daily reminders and scheduling them, the reminder list screen, a fired alarm becoming a
 * notification, and the boot receiver choosing which rows to schedule. Background tasks are held
 * in a PausedExecutorService so that each test decides when they run. Alarms and notifications are
 * read from Robolectric's shadows of the system services, and rows are read through
 * RemindersDbAdapter.
 */
package com.renvavan.bukhari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * A new executor for each test instance, installed before each test, so runAll runs only the
     * tasks this test's activities queued.
     */
    PausedExecutorService tasks = new PausedExecutorService();
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void holdTasks() {
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Joins each row's time, day and status with single spaces, unlike the two spaces of the list
     * screen.
     */
    List<String> rows() {
        RemindersDbAdapter db = new RemindersDbAdapter(app).open();
        List<String> rows = new ArrayList<>();
        Cursor cursor = db.fetchAllReminders();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            rows.add(cursor.getString(3) + " " + cursor.getString(6) + " " + cursor.getString(8));
        }
        db.close();
        return rows;
    }

    @Test
    public void firstStartStoresFourDailyRemindersAndSetsTheirAlarmsOnce() {
        Robolectric.buildActivity(Bukhari.class).setup();
        // setup only queues the first-start task; runAll runs it, and idle delivers its results,
        // such as the toast, on the main thread.
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(4, scheduled.size());
        List<String> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Every alarm repeats once a day and fires TimerBroadcastReceiver.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            Intent sent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(TimerBroadcastReceiver.class.getName(), sent.getComponent().getClassName());
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            times.add(String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        }
        // Times are read in the default time zone and sorted, so the check does not depend on the
        // order the alarms were set in.
        times.sort(null);
        assertEquals(List.of("09:30", "13:30", "15:30", "18:30"), times);
        // The rows stored with status Cancel are the ones that got alarms; the boot test below
        // shows that a row with status Set gets none.
        assertEquals(List.of("09:30 daily Cancel", "13:30 daily Cancel", "15:30 daily Cancel", "18:30 daily Cancel"), rows());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("All reminders have been set."));

        // A second start finds the stored rows and adds none, so the table still holds four.
        Robolectric.buildActivity(Bukhari.class).setup();
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, rows().size());
    }

    @Test
    public void reminderButtonListsTheStoredReminders() {
        RemindersDbAdapter db = new RemindersDbAdapter(app).open();
        // Two rows, listed in id order; the second reads "18:30  friday  Set" on the list screen.
        db.createReminder("Hadith", "", "09:30", "noalarm", "1", "daily", "0", "Cancel");
        db.createReminder("Hadith", "", "18:30", "noalarm", "1", "friday", "0", "Set");
        db.close();
        Bukhari main = Robolectric.buildActivity(Bukhari.class).setup().get();
        main.findViewById(R.id.btnReminder).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ReminderListActivity list = Robolectric.buildActivity(ReminderListActivity.class, intent).setup().get();
        ListView view = list.getListView();
        assertEquals(2, view.getAdapter().getCount());
        assertEquals("18:30  friday  Set", view.getAdapter().getItem(1));
    }

    @Test
    public void firedAlarmPutsItsNotificationInTheBar() {
        RemindersDbAdapter db = new RemindersDbAdapter(app).open();
        db.createReminder("Hadith", "Read today's hadith", "09:30", "noalarm", "1", "daily", "0", "Cancel");
        db.close();
        // The boot broadcast, limited to this package, makes OnBootReceiver schedule the stored
        // row.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        // Firing the only alarm delivers its intent to TimerBroadcastReceiver, and idle lets that
        // receiver run.
        alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is the row id of the first and only row, since autoincrement ids start
        // at 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Hadith", shadowOf(notification).getContentTitle().toString());
        assertEquals("Read today's hadith", shadowOf(notification).getContentText().toString());
        assertEquals(Bukhari.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** In a locale whose week starts on Monday, each weekday reminder but today's is set. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void bootSetsAlarmsOnlyForSetRemindersThatAreStillDueOnTheirWeekday() {
        // Indexed by DAY_OF_WEEK - 1, since Calendar.SUNDAY is 1.
        String[] days = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        RemindersDbAdapter db = new RemindersDbAdapter(app).open();
        // Today's weekday gets no row, so six weekday rows are stored, each titled with its own
        // day.
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            if (day != today) {
                db.createReminder(days[day - 1], "", "09:30", "noalarm", "1", days[day - 1], "0", "Cancel");
            }
        }
        // A daily row with status Set, which boot must leave out.
        db.createReminder("not set", "", "13:30", "noalarm", "1", "daily", "0", "Set");
        // A date in the past; timerAlert answers deadtime for it and sets nothing.
        db.createReminder("past", "", "15:30", "noalarm", "1", "01.02.2020", "0", "Cancel");
        Cursor cursor = db.fetchAllReminders();
        cursor.moveToLast();
        // The cursor points at the past row; the answer depends on that row's date, and rowid 3
        // only becomes the id of an alarm that is never set.
        assertEquals("deadtime", setTimerAlert.timerAlert(app, cursor, 3, 1, "ontime"));
        db.close();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // Six alarms, one for each weekday row; neither the Set row nor the past row adds one.
        assertEquals(6, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Each alarm's day of the week matches its filetoload title, so every weekday row
            // fires on its own day.
            assertEquals(days[at.get(Calendar.DAY_OF_WEEK) - 1],
                    shadowOf(alarm.operation).getSavedIntent().getStringExtra("filetoload"));
        }
    }
}
