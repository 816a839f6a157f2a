/*
 * Drives Main_Menu under Robolectric and checks its tiles, its remote status read, its purchase
 * handling and its offline check. Each test builds a fresh activity through open(). The status
 * test points the system property firestore.data at a temporary JSON file, which FirebaseFirestore
 * reads on each collection get. clearStore removes the property after every test, so the next test
 * sees an empty store.
 */
package com.daltetra.freefullmoviesdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @After
    public void clearStore() {
        System.clearProperty("firestore.data");
    }

    private Main_Menu open() {
        Main_Menu menu = Robolectric.setupActivity(Main_Menu.class);
        // Runs the work queued on the main looper, so startup work posted there is done before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    @Test
    public void tilesOpenSearchDownloadsAndShare() {
        Main_Menu menu = open();
        menu.findViewById(R.id.videod).performClick();
        // Each getNextStartedActivity call takes the oldest started intent off the queue, so the
        // three checks see the three clicks in order.
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.removeads).performClick();
        assertEquals(DownloadedActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.shares).performClick();
        // The share tile starts a chooser, and the intent that carries the shared text rides
        // inside it as EXTRA_INTENT.
        Intent share = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.daltetra.freefullmoviesdownloader"));
    }

    @Test
    public void remoteStatusIsStored() throws Exception {
        File store = File.createTempFile("firestore", ".json");
        // One Status document whose IsProceed field is OK; the menu is expected to copy that value
        // into the FireStore_Status preferences.
        Files.write(store.toPath(), "{\"Status\": [{\"IsProceed\": \"OK\"}]}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.data", store.getPath());
        Main_Menu menu = open();
        assertEquals("OK", menu.getSharedPreferences("FireStore_Status", Context.MODE_PRIVATE).getString("IsProceed", null));
    }

    @Test
    public void purchaseRemovesLockAndBanners() {
        Main_Menu menu = open();
        assertEquals(1, ((LinearLayout) menu.findViewById(R.id.native_ad_container21)).getChildCount());
        // Calls the purchase callback directly, with the product id taken from resources and no
        // purchase details.
        menu.onProductPurchased(menu.getString(R.string.Purchase_AppID), null);
        assertEquals(View.GONE, menu.findViewById(R.id.lock).getVisibility());
        menu.findViewById(R.id.lock).performClick();
        assertEquals("Already Purchased", ShadowToast.getTextOfLatestToast());
        // A second open() builds a new activity, so this shows the purchase outlives the first
        // one: no banner goes into the container.
        assertEquals(0, ((LinearLayout) open().findViewById(R.id.native_ad_container21)).getChildCount());
    }

    @Test
    public void privacyOfflineSaysNoNetwork() {
        Main_Menu menu = open();
        // With no active network, the menu's connectivity check sees no connection.
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        menu.findViewById(R.id.mapps).performClick();
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
    }
}
