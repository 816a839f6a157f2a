/*
 * Feeds data messages to MyFirebaseMessagingService and checks the notifications it posts, through
 * the NotificationManager shadow. Each test starts the movie API server only for its image files:
 * cover_red.png is served, and a name with no file gets a 404. receive() builds the data bundle
 * with the title, message, img_url and web_url keys. It then waits through AppHost.idleUntil until
 * at least one notification has been posted.
 */
package com.daltetra.freefullmoviesdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import movieapi.MovieApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private MovieApiServer server;
    private MyFirebaseMessagingService service;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        server = new MovieApiServer();
        // The returned API URL is not needed here; only address() is used, to build picture URLs.
        server.start();
        // create() runs onCreate, so the service is ready to take messages.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Hands a push with the given message and picture to the service as the push service would,
     * and waits for the picture.
     */
    private void receive(String message, String imgUrl) throws InterruptedException {
        Bundle data = new Bundle();
        data.putString("title", "New movies");
        data.putString("message", message);
        data.putString("img_url", imgUrl);
        data.putString("web_url", "https://example.com/news");
        service.onMessageReceived(new RemoteMessage(data));
        AppHost.idleUntil(200, () -> !notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void pushPostsNotificationWithPicture() throws Exception {
        receive("Harbor Lights is here", server.address() + "cover_red.png");

        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("New movies", shadowOf(notification).getContentTitle());
        assertEquals("Harbor Lights is here", shadowOf(notification).getContentText());
        assertEquals(service.getString(R.string.CHANNEL_ID), notification.getChannelId());
        // A reachable picture is expected to end up as the big-picture extra.
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // The content intent is expected to open web_url as an ACTION_VIEW with that URL as its
        // data.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/news", open.getDataString());
    }

    @Test
    public void pushWithUnreachablePicturePostsWithoutIt() throws Exception {
        // The server has no file of this name and answers 404, so fetching the picture fails.
        receive("No picture", server.address() + "no_such_cover.png");

        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("No picture", shadowOf(notification).getContentText());
        // The notification is still posted, only without the picture extra.
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void pushWithoutDataPostsNothing() throws Exception {
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        // A single idle gives any posted work the chance to run before the test checks that
        // nothing was posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications.getAllNotifications().isEmpty());
    }
}
