/*
 * Keeps the CPU awake across an IntentService's work. Whoever starts the service calls
 * acquireStaticLock; onHandleIntent then runs the subclass's doWakefulWork on the worker thread
 * and afterwards releases one hold. All instances share one static wake lock.
 */
package com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * IntentService that keeps the device awake from the broadcast that starts it until the work for
 * its intent is done. The starter calls acquireStaticLock first; onHandleIntent releases it.
 */
public abstract class WakefulIntentService extends IntentService {
    private static final String LOCK_NAME = "freefullmoviesdownloader:WakefulIntentService";
    private static PowerManager.WakeLock lockStatic;

    public WakefulIntentService(String name) {
        super(name);
    }

    /**
     * Synchronized so that two threads cannot each create a lock. The application context keeps
     * the lock from holding on to an activity or service.
     */
    private static synchronized PowerManager.WakeLock getLock(Context context) {
        if (lockStatic == null) {
            PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            lockStatic = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_NAME);
            // The lock is reference counted, so each acquire needs one release. Two queued intents
            // therefore keep the device awake until both are handled.
            lockStatic.setReferenceCounted(true);
        }
        return lockStatic;
    }

    public static void acquireStaticLock(Context context) {
        getLock(context).acquire();
    }

    protected abstract void doWakefulWork(Intent intent);

    @Override
    protected final void onHandleIntent(Intent intent) {
        try {
            doWakefulWork(intent);
        } finally {
            PowerManager.WakeLock lock = getLock(this);
            // Releasing an unheld reference-counted lock throws, for example when the service was
            // started without acquireStaticLock.
            if (lock.isHeld()) {
                lock.release();
            }
        }
    }
}
