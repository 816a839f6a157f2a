package com.daltetra.freefullmoviesdownloader;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/** The device's part that Robolectric leaves to the test. */
public final class AppHost {
    private AppHost() {
    }

    public static void start() {
        // On a device the VM is Dalvik, so Retrofit calls back on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        // A device creates the manifest's providers before the app starts; Picasso needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }
}
