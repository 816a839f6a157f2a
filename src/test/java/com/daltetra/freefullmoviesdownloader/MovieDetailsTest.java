/*
 * Exercises Movie_Details as it is reached from a real search. Setup starts the movie API server,
 * points movies.api.url at it, searches for "returns", and opens the details activity with the
 * intent that the first result row started. The tests tap quality labels and torrent or magnet
 * buttons, then check what reaches the DownloadManager, the chooser or a toast. Every tap goes
 * through tap(), which idles the main looper so that work posted by the click has run. The server
 * is stopped after each test.
 */
package com.daltetra.freefullmoviesdownloader;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import movieapi.MovieApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsTest {
    private MovieApiServer server;
    private Movie_Details details;

    /** Opens the details of "Harbor Lights Returns", which has 1080p and 3D, from its search result. */
    @Before
    public void openDetails() throws Exception {
        server = new MovieApiServer();
        System.setProperty("movies.api.url", server.start());
        AppHost.start();
        MainActivity search = Robolectric.setupActivity(MainActivity.class);
        AppHost.search(search, "returns").getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        // setup() runs create, start and resume with the captured intent, so the activity reads
        // the extras that the search row put there.
        details = Robolectric.buildActivity(Movie_Details.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void tap(int id) {
        details.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void qualitiesDownloadAndOpenMagnet() {
        // This movie has no 720p, so the first label is hidden while the 1080p and 3D labels carry
        // text.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.first).getVisibility());
        assertEquals("1080p", ((TextView) details.findViewById(R.id.second)).getText().toString());
        assertEquals("3D", ((TextView) details.findViewById(R.id.third)).getText().toString());

        // Granting storage permission first lets the torrent tap go straight to the
        // DownloadManager; torrentWithoutPermissionAsksForIt covers the branch without the grant.
        shadowOf(details.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        tap(R.id.second);
        assertEquals("1.71 GB", ((TextView) details.findViewById(R.id.fragsize1080)).getText().toString());
        tap(R.id.lineartorrentbtn1080);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = null;
        // The count check above proves that one request exists, so this scan from id 0 stops at
        // it.
        for (long id = 0; request == null; id++) {
            request = downloads.getRequest(id);
        }
        assertEquals("https://example.com/torrent/download/C1B2C3D4E5F60718293A4B5C6D7E8F9012345678",
                shadowOf(request).getUri().toString());
        assertEquals("Downloading...Harbor Lights Returns (2019)", shadowOf(request).getTitle().toString());

        tap(R.id.third);
        tap(R.id.linearmagnetbtn3d);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String magnet = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
        // The link must start with the 3D torrent's hash and a name field, and no single quote may
        // appear anywhere in it.
        assertEquals(true, magnet.startsWith("magnet:?xt=urn:btih:D1B2C3D4E5F60718293A4B5C6D7E8F9012345678&dn="));
        assertEquals(-1, magnet.indexOf('\''));
    }

    @Test
    public void missingQualityHasNoTorrent() {
        shadowOf(details.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The 720p button is tapped although this movie has no 720p torrent, so the activity
        // answers with a toast instead of a download.
        tap(R.id.lineartorrentbtn720);
        assertEquals("This torrent has removed. Try another!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void torrentWithoutPermissionAsksForIt() {
        tap(R.id.second);
        tap(R.id.lineartorrentbtn1080);
        // Without a grant, the tap only asks for the permission and enqueues no download.
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, shadowOf((DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}
