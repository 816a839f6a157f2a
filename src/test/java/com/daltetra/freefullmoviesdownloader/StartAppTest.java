/*
 * Checks the start screen, StartApp. Its start button leads to Main_Menu, and back opens an exit
 * dialog. Pressing No there brings up an AlertDialog offering the pro version, and Yes finishes
 * the activity.
 */
package com.daltetra.freefullmoviesdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startOpensHomeScreen() {
        StartApp activity = Robolectric.setupActivity(StartApp.class);
        activity.findViewById(R.id.startBtn).performClick();
        // Idling lets any work posted by the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main_Menu.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backAsksToExitAndOffersPro() {
        StartApp activity = Robolectric.setupActivity(StartApp.class);
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_no).performClick();
        // The offer is the latest AlertDialog, while exit still refers to the first dialog, whose
        // Yes is pressed next.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(offer.findViewById(R.id.button7));
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
