/*
 * Turns the reminder settings into alarms. A SCHEDULE intent first cancels every type's alarms.
 * Then, for each type NotifData enables, it sets one wake-up alarm per delay NotifData returns.
 * Each alarm is a broadcast PendingIntent whose request code comes from the type id and the delay
 * index, so clear() can rebuild the same PendingIntent and cancel it.
 */
package com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.notification_type.NotifData;
import com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.notification_type.NotificationType;

/**
 * On the SCHEDULE action, sets one alarm per delay of each enabled notification type; each alarm
 * is a broadcast to AlarmNotificationReceiver naming its type.
 */
public class NotificationService extends WakefulIntentService implements AlarmNotificator<NotificationType> {
    public static final String ACTION_SCHEDULE = "com.ai.alarmnotifications.SCHEDULE";

    public NotificationService() {
        super("NotificationService");
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        // Intents with any other action do nothing.
        if (ACTION_SCHEDULE.equals(intent.getAction())) {
            // Clearing first means that a type which is no longer enabled keeps no alarm from an
            // earlier run.
            clear();
            for (NotificationType type : NotificationType.values()) {
                if (NotifData.getInstance().isEnabled(type)) {
                    schedule(type);
                }
            }
        }
    }

    @Override
    public void schedule(NotificationType notificationType) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        long[] delays = NotifData.getInstance().getDelays(notificationType);
        for (int i = 0; i < delays.length; i++) {
            // RTC_WAKEUP counts from wall-clock time and wakes the device. With NotifData's single
            // delay of 60000 ms, the reminder fires one minute after scheduling.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delays[i],
                    alarmIntent(notificationType, i));
        }
    }

    @Override
    public void clear() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        for (NotificationType type : NotificationType.values()) {
            for (int i = 0; i < NotifData.getInstance().getDelays(type).length; i++) {
                alarmManager.cancel(alarmIntent(type, i));
            }
        }
    }

    private PendingIntent alarmIntent(NotificationType type, int index) {
        Intent intent = new Intent(this, AlarmNotificationReceiver.class);
        intent.putExtra("notificationTypeName", type.name());
        // The request code is id*100+index, so LATEST_MOVIES (id 1) with index 0 gives 100.
        // FLAG_UPDATE_CURRENT keeps one PendingIntent per code and refreshes its type extra. The
        // cancel in clear() matches that PendingIntent by the same code and receiver.
        return PendingIntent.getBroadcast(this, type.getUniqueId() * 100 + index, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
