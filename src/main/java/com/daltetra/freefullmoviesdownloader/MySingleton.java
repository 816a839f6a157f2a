/*
 * Holds one Volley RequestQueue for the process. It is created on the first request and shared by
 * every caller that adds requests through it.
 */
package com.daltetra.freefullmoviesdownloader;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley RequestQueue, shared by the reminders and the push messages.
 */
public class MySingleton {
    private static MySingleton mInstance;
    private final RequestQueue requestQueue;

    private MySingleton(Context context) {
        // The application context is used so that the queue does not reference the caller's
        // activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so that concurrent first calls create one instance; later calls ignore their
     * context.
     */
    public static synchronized MySingleton getmInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQue(Request<T> request) {
        requestQueue.add(request);
    }
}
