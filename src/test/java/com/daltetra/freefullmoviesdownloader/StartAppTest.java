package com.daltetra.freefullmoviesdownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startOpensHomeScreen() {
        StartApp activity = Robolectric.setupActivity(StartApp.class);
        activity.findViewById(R.id.startBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main_Menu.class.getName(), next.getComponent().getClassName());
    }
}
