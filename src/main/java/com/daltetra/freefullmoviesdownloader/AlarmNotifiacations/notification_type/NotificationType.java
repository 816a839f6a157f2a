/*
 * Enumerates the reminder kinds. Each constant carries a numeric id, the text a posted
 * notification shows and the screen a tap opens, which here is always StartApp.
 */
package com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.notification_type;

import android.app.Activity;

import com.daltetra.freefullmoviesdownloader.StartApp;

/**
 * The reminder notifications the app schedules.
 */
public enum NotificationType implements AlarmSchedulable {
    LATEST_MOVIES(1, "Download Latest Movie Now !");

    /**
     * NotificationService multiplies this id by 100 to build alarm request codes, so the ids must
     * differ between constants.
     */
    private final int uniqueId;
    private final String notifText;

    NotificationType(int uniqueId, String notifText) {
        this.uniqueId = uniqueId;
        this.notifText = notifText;
    }

    @Override
    public int getUniqueId() {
        return uniqueId;
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return StartApp.class;
    }

    @Override
    public String getNotifText() {
        return notifText;
    }
}
