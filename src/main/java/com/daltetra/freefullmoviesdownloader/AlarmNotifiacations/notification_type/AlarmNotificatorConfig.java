package com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.notification_type;

/**
 * Implemented per enum of notification types, so each constant is configured separately.
 */
public interface AlarmNotificatorConfig<T extends Enum<T>> {

    // checks if repetition enabled
    boolean isEnabled(T type);

    // milliseconds between every notification
    long[] getDelays(T type);
}
