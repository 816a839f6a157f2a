/*
 * Each broadcast starts NotificationService with the schedule action. It then rearms one repeating
 * alarm chosen from the Notification_Setting preferences: weekly if IsWeekly is set, else daily if
 * IsDaily is set, else none. The daily and weekly alarms both target this same receiver and differ
 * only by their PendingIntent request codes, 0 and 1, which lets each be cancelled on its own. The
 * helper methods read the context field, so they work only after onReceive has stored it.
 */
package com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

public class AppInBackgroundReceiver extends BroadcastReceiver{
    Context context;
    SharedPreferences prefs;
    private static final String TAG = "AppInBackgroundReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        WakefulIntentService.acquireStaticLock(context);
        Intent i = new Intent(context, NotificationService.class);
        i.setAction(NotificationService.ACTION_SCHEDULE);
        // This is stored before the helper calls below, because they read the field rather than
        // taking a parameter.
        this.context=context;
        context.startService(i);
        prefs=context.getSharedPreferences("Notification_Setting", Context.MODE_PRIVATE);
            // With no saved preferences IsWeekly is false and IsDaily is true, so a fresh install
            // gets the daily alarm.
            boolean isWeekly=prefs.getBoolean("IsWeekly",false);
            boolean IsDaily=prefs.getBoolean("IsDaily",true);
            // Weekly takes precedence and cancels daily; daily cancels weekly; neither cancels both.
            if(isWeekly) {
                cancelDailyNotification();
                setWeeklyNotification();
            }
            else if(IsDaily){
                cancelWeeklyNotification();
                setDailyNotification();
            }
            else{
                cancelDailyNotification();
                cancelWeeklyNotification();
            }


    }
    /**
     * A cancel matches only when the request code and intent equal those used to arm the alarm, so
     * code 0 here pairs with setDailyNotification.
     */
    public void cancelDailyNotification(){
        Intent myIntent = new Intent(context, AppInBackgroundReceiver.class);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }
    /**
     * Request code 1 pairs with setWeeklyNotification.
     */
    public void cancelWeeklyNotification(){
        Intent myIntent = new Intent(context, AppInBackgroundReceiver.class);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }
    public void setDailyNotification(){
        //creating a new intent specifying the broadcast receiver
        Intent i = new Intent(context, AppInBackgroundReceiver.class);

        //creating a pending intent using the intent
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Arming with the same PendingIntent replaces the existing alarm instead of adding a
        // second one, so each firing simply reschedules it.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        //setting the repeating alarm that will be fired every day
        Calendar cal = Calendar.getInstance();
        // The target is 00:09:00 today. For example, at 10:00 that time is already past, so the
        // check below moves it to 00:09 tomorrow.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 9);
        cal.set(Calendar.HOUR_OF_DAY,0);
        // A past trigger would fire at once, so it moves to the next day.
        if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Inexact repeating lets the system batch and shift delivery, so the alarm fires near the
        // target time rather than exactly on it.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);

    }
    public void setWeeklyNotification(){

        Intent i = new Intent(context, AppInBackgroundReceiver.class);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 1 keeps this alarm apart from the daily one even though the intents are
        // equal.
        PendingIntent pi = PendingIntent.getBroadcast(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 30);
        cal.set(Calendar.HOUR_OF_DAY, 16);

        // Sets Sunday of the current week; when that is already past, Sunday of the next week.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
            cal.add(Calendar.WEEK_OF_YEAR, 1);
        }
        // The interval is 7 × INTERVAL_DAY, or 604,800,000 ms, and the first trigger falls on a
        // Sunday at 16:30:00.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pi);
    }

}
