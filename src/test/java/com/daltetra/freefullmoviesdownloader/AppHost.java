package com.daltetra.freefullmoviesdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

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

    /** Types the title, presses search, waits for the API's answer and lays the results out. */
    public static RecyclerView search(MainActivity activity, String title) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ((EditText) activity.findViewById(R.id.searchbelowtext)).setText(title);
        activity.findViewById(R.id.searchbtn).performClick();
        // The progress bar shows until the answer or the failure has been handled.
        idleUntil(200, () -> activity.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Runs the main looper every 25 ms, at most the given number of times, until done holds. */
    public static void idleUntil(int tries, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
