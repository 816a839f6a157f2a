package com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.notification_type;

/**
 * Each notification type is enabled and fires once, a minute after it is scheduled. A null type
 * is not enabled and has no delays.
 */
public class NotifData implements AlarmNotificatorConfig<NotificationType> {
    private static final NotifData INSTANCE = new NotifData();
    private static final long[] DELAYS = {60 * 1000L};

    public static NotifData getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isEnabled(NotificationType type) {
        return type != null;
    }

    @Override
    public long[] getDelays(NotificationType type) {
        return type == null ? new long[0] : DELAYS.clone();
    }
}
