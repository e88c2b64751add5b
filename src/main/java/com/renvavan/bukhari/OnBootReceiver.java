package com.renvavan.bukhari;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Re-registers a repeating alarm for every reminder row whose status is "Cancel", the status
 * Bukhari writes for a reminder whose alarm it set. Columns used: 0
 * row id, 1 file, 2 body, 3 "hour:minute" time, 4 type, 6 day, 7 record number, 8 status.
 */
public class OnBootReceiver extends BroadcastReceiver {
    Context context=null;
    Cursor cursor=null;
    RemindersDbAdapter mDbHelper=null;
    
    public static final String DATE_TIME_FORMAT = "MM.dd.yyyy kk:mm:ss";

	@Override
	public void onReceive(Context context, Intent intent) {
		
        this.context = context;
        // Any failure is only printed, so onReceive always returns normally.
        try
        {
        ResetAllTasks();
        }catch(Exception ex)
        {
	        ex.printStackTrace();
        }
	}
	
	/**
	 * Walks every row. timerAlert reads the current row, so the cursor must not move before it
	 * returns.
	 */
	private void ResetAllTasks() {

       StringBuilder sb=new StringBuilder();
       
       mDbHelper = new RemindersDbAdapter(context);
       mDbHelper.open();
       cursor=mDbHelper.fetchAllReminders();
       cursor.moveToFirst();
       while (cursor.isAfterLast() == false) {
    	   Long RowId=cursor.getLong(0);
            String status=cursor.getString(8);

            
    		if (status.equalsIgnoreCase("Cancel"))
    		{
	    		// For reminders with status "Cancel", restore the alarm.
    			timerAlert(RowId.intValue(),RowId.intValue()); // to assign unique requestcode
    					                 					  // to PendingIntent.
	    		sb.append(cursor.getString(1)); // collect the file names for the log
	    		
    		}
           cursor.moveToNext();
       }
       cursor.close();
       mDbHelper.close();

       Log.i("Tag", sb.toString());	
	}

    /**
     * Both ids are the row id. notificationid goes into the extras; pendingintentid becomes the
     * PendingIntent request code, so each reminder keeps its own alarm. Answers "deadtime" and sets
     * nothing when the reminder's date has passed, else "ontime". setTimerAlert calls it too.
     */
    String timerAlert(int notificationid,int pendingintentid) {

	   	Calendar cal=Calendar.getInstance();
        String filetoload=cursor.getString(1);
        String recordno=cursor.getString(7);
        String type;// alarm and noalarm
        if ("alarm".equals(cursor.getString(4)))
        {type="alarm";}
        else
        {
	    type="noalarm";
        }
	   	
        // Set fire it time
        
        String[] parts = cursor.getString(3).split(":");
        int hour=Integer.parseInt(parts[0]);
        int minute=Integer.parseInt(parts[1]);
        
        String day=cursor.getString(6);
        
        // Convert day to integer value;
        int daywanted=ConvertDayToInt(day);
        
        //Get today in integer.
        int dayofweek=cal.get(Calendar.DAY_OF_WEEK);
   	
	   	// ConvertDayToInt gives -1 for anything but a weekday name, so "daily" and dates fall
	   	// through to the next branches.
	   	if (daywanted>0) //this day is weekday
	   	{
	        int days=(daywanted-dayofweek+7)%7; // days forward from today to daywanted
	    	
	        cal.add(Calendar.DAY_OF_MONTH, days); // add the diff as day of month 
	        cal.set(Calendar.HOUR_OF_DAY, hour);
	        cal.set(Calendar.MINUTE, minute);
	           cal.set(Calendar.SECOND, 0);
	           cal.set(Calendar.MILLISECOND, 0);
	   	}
	   	else if(day.equalsIgnoreCase("daily"))
	   	{
	   		// daily alarm, just set the time.
	   		cal.set(Calendar.HOUR_OF_DAY, hour);
		    cal.set(Calendar.MINUTE, minute);
	        cal.set(Calendar.SECOND, 0);
	        cal.set(Calendar.MILLISECOND, 0);
	   	}
	   	else if (day.contains("."))  // This is a date based reminder
	   	{
	   		// Date reminders use month.day.year, matching DATE_TIME_FORMAT; kk takes hours 1-24.
	   		String[] timeparts = day.split("\\.");
	        
	        String month=timeparts[0];
	        String dday=timeparts[1];
	        String year=timeparts[2];
	        
	        String dateStr = month+"."+dday+"."+year+ " "+hour+":"+minute+":"+"00";
	        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT);

	        // parse the string into Date object
	        Date date = null;
			try {
				date = format.parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
	        cal.setTime(date);
	        
	        
	   	}
	   	
	   	// Check we aren't setting it in the past which would trigger it to fire instantly
        if(cal.getTimeInMillis() < System.currentTimeMillis()) {
           cal.add(Calendar.DAY_OF_YEAR, 1);
     }
        if(cal.getTimeInMillis() < System.currentTimeMillis()) {return "deadtime";}
	   	
		    Intent timerIntent = new Intent(context, TimerBroadcastReceiver.class);
		    Bundle bundle = new Bundle();
		    bundle.putString("filetoload", filetoload);
		    bundle.putInt("notificationid", notificationid);
		    bundle.putString("body", cursor.getString(2));

		    bundle.putString("type", type);
		    bundle.putString("recordno", recordno);
		    // A body longer than two characters uses the reminder sound; otherwise the
		    // notification sound is used.
		    if (cursor.getString(2).length()>2)
		    {bundle.putString("soundfile", getRemindersound());}
		    else
		    {bundle.putString("soundfile", getNotificationsound());}
		    
		    timerIntent.putExtras(bundle);
		    
           // FLAG_UPDATE_CURRENT with the same request code replaces the extras. setRepeating with
           // an equal PendingIntent replaces the earlier alarm, so running this again adds no
           // duplicates.
           PendingIntent pendingIntent = PendingIntent.getBroadcast(context,pendingintentid , timerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
           AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
          
           // Repeats every 24 hours from the first trigger, for every day type.
           alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
           return "ontime";
   }
   
   /**
    * Gives the Calendar.DAY_OF_WEEK value, whatever the locale's first day of week: "sunday" gives
    * 1 and "friday" gives 6. Case is ignored; unknown names give -1.
    */
   private int ConvertDayToInt(String day){

        int firstday=Calendar.SUNDAY;

        int daywanted;
        
        if (day.equalsIgnoreCase("sunday"))
	   	{daywanted=firstday;}
	   	else if (day.equalsIgnoreCase("monday"))
        {daywanted=firstday+1;}
	   	else if (day.equalsIgnoreCase("tuesday"))
        {daywanted=firstday+2;}
	   	else if (day.equalsIgnoreCase("wednesday"))
        {daywanted=firstday+3;}
	   	else if (day.equalsIgnoreCase("thursday"))
        {daywanted=firstday+4;}
	   	else if (day.equalsIgnoreCase("friday"))
        {daywanted=firstday+5;}
	   	else if (day.equalsIgnoreCase("saturday"))
        {daywanted=firstday+6;}
	   	else
        {daywanted=-1;}
	   	return daywanted;

   }
   
   /**
    * Returns "" when no notification sound was chosen.
    */
   private String getNotificationsound()
   {
	   /*================get the preferred notification sound===================*/
	   SharedPreferences sp = context.getSharedPreferences("myprefs", Context.MODE_PRIVATE);
	   return sp.getString("notificationsound", "");
   }
   
   /**
    * Returns "" when no reminder sound was chosen.
    */
   private String getRemindersound()
   {
	   /*================get the preferred reminder sound===================*/
	   SharedPreferences sp = context.getSharedPreferences("myprefs", Context.MODE_PRIVATE);
	   return sp.getString("remindersnd", "");
   }

}
