/*
 * Checks the reminder chain end to end on Robolectric. Leaving the settings screen sets a
 * repeating alarm to AppInBackgroundReceiver. Firing it starts NotificationService with the
 * SCHEDULE action, that service sets the reminder alarm, and firing the reminder posts the
 * notification. Other tests check how the screen shows NotifData, and how the daily and weekly
 * boxes change the repeating alarm. All alarms are read through Robolectric's shadow AlarmManager,
 * which records them instead of waiting.
 */
package com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.NotificationMainActivity;
import com.daltetra.freefullmoviesdownloader.AppHost;
import com.daltetra.freefullmoviesdownloader.R;
import com.daltetra.freefullmoviesdownloader.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderChainTest {
    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The shadow records every alarm set or cancelled, so tests can list the alarms and fire
        // them by hand.
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Opens the settings screen, taps the given boxes and leaves it. */
    private void chooseAndLeave(int... boxes) {
        ActivityController<NotificationMainActivity> screen = Robolectric.buildActivity(NotificationMainActivity.class).setup();
        for (int box : boxes) {
            screen.get().findViewById(box).performClick();
        }
        // pause then stop runs the screen's onStop. Idling the main looper then delivers the work
        // that onStop queued.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<ScheduledAlarm> alarmsTo(Class<?> receiver) {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Matches on the receiver class of the intent saved in the alarm's PendingIntent. This
            // separates the repeating alarms from the reminder alarms.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    private static void assertNextAt(ScheduledAlarm alarm, int dayOfWeek, int hour, int minute, long interval) {
        long now = System.currentTimeMillis();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // A day of 0 means any day, since Calendar numbers weekdays from 1 (Sunday) to 7.
        if (dayOfWeek != 0) {
            assertEquals(dayOfWeek, at.get(Calendar.DAY_OF_WEEK));
        }
        // The next trigger must lie in the future and within one interval. For example, a daily
        // 00:09 alarm set at 23:00 fires in 69 minutes, well under INTERVAL_DAY.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + interval);
        assertEquals(interval, alarm.interval);
    }

    @Test
    public void leavingSchedulesDailyReminderThatPostsNotification() throws Exception {
        // No boxes are tapped, so the screen's default choice is expected to give the daily alarm
        // at 00:09.
        chooseAndLeave();
        List<ScheduledAlarm> daily = alarmsTo(AppInBackgroundReceiver.class);
        assertEquals(1, daily.size());
        assertNextAt(daily.get(0), 0, 0, 9, AlarmManager.INTERVAL_DAY);

        // The daily alarm fires: the receiver starts the service, which schedules the reminder.
        alarms.fireAlarm(daily.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent schedule = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.ACTION_SCHEDULE, schedule.getAction());
        // Robolectric only records started services, so the test builds the service and calls
        // onHandleIntent itself.
        NotificationService service = Robolectric.buildService(NotificationService.class, schedule).create().get();
        service.onHandleIntent(schedule);

        List<ScheduledAlarm> reminders = alarmsTo(AlarmNotificationReceiver.class);
        // One alarm is expected, since NotifData gives the single type one delay.
        assertEquals(1, reminders.size());
        alarms.fireAlarm(reminders.get(0));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits up to 400 looper turns of 25 ms each, about ten seconds, for the notification to
        // appear.
        AppHost.idleUntil(400, () -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("Download Latest Movie Now !", shadowOf(notification).getContentText());
        assertEquals(StartApp.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void screenShowsTheReminderStateAndDelays() {
        NotificationMainActivity screen = Robolectric.setupActivity(NotificationMainActivity.class);
        assertEquals("true", ((TextView) screen.findViewById(R.id.textView_isEnabled)).getText().toString());
        // One row is expected, matching NotifData's single delay for the type.
        assertEquals(1, ((ListView) screen.findViewById(R.id.listView_getDelays)).getAdapter().getCount());
    }

    @Test
    public void weeklyReplacesDaily() {
        chooseAndLeave();
        // Tapping the weekly box replaces the daily alarm with one on Sunday at 16:30, repeating
        // every seven days.
        chooseAndLeave(R.id.cb_weekly);
        List<ScheduledAlarm> weekly = alarmsTo(AppInBackgroundReceiver.class);
        assertEquals(1, weekly.size());
        assertNextAt(weekly.get(0), Calendar.SUNDAY, 16, 30, AlarmManager.INTERVAL_DAY * 7);
    }

    @Test
    public void neitherCancelsBoth() {
        chooseAndLeave();
        // After the daily box is tapped, no repeating alarm to AppInBackgroundReceiver is
        // expected.
        chooseAndLeave(R.id.cb_daily);
        assertEquals(0, alarmsTo(AppInBackgroundReceiver.class).size());
    }
}
