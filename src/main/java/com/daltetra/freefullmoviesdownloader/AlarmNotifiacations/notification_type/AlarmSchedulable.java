package com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.notification_type;

import android.app.Activity;

/**
 * Interface for representing schedulable notification.
 */
public interface AlarmSchedulable {
    /**
     * Get unique id of the notification.
     * @return unique id.
     */
    int getUniqueId();

    /**
     * Get activity class which should be started after clicking on the
     * notification.
     * @return activity class.
     */
    Class<? extends Activity> getActivityClass();

    /**
     * Get notification content text.
     * @return notification content text.
     */
    String getNotifText();
}
