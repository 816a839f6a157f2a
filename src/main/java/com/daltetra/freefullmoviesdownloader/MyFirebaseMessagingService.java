/*
 * Turns Firebase Cloud Messaging data messages into a system notification that opens the message's
 * web_url when tapped. The title, message, img_url and web_url keys supply the text, the link and
 * the picture. The notification is posted from the callbacks of a Volley image request queued
 * through MySingleton: with the big-picture style on success and plain on error, so nothing
 * appears until that request finishes.
 */
package com.daltetra.freefullmoviesdownloader;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService{

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a data payload are not handled here.
        if (remoteMessage.getData().size() > 0){
            String title = remoteMessage.getData().get("title");
            String message = remoteMessage.getData().get("message");
            String im = remoteMessage.getData().get("img_url");
            String url = remoteMessage.getData().get("web_url");

            // nextInt(3)+100 yields 100, 101 or 102, so at most three of these notifications can
            // be shown at once; a later one reuses an id and replaces the one showing under it.
            final int id = new Random().nextInt(3)+100;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_ONE_SHOT makes the pending intent usable only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT);
            Uri sounduri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            final NotificationCompat.Builder builder;

            // From Android 8.0 every notification needs a channel. Because the channel ID is
            // fixed, each message recreates the same channel with this message's title as its name
            // and its text as the description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = getString(R.string.CHANNEL_ID);
                CharSequence name = title;
                String Description = message;
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setDescription(Description);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
                builder = new NotificationCompat.Builder(this,getString(R.string.CHANNEL_ID));
            }else {
                builder = new NotificationCompat.Builder(this);
            }

            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setContentIntent(pendingIntent);
            builder.setSound(sounduri);
            builder.setSmallIcon(R.drawable.logofinal);
            // Width and height of 0 ask Volley for the image at its full decoded size, and RGB_565
            // stores it without alpha at two bytes per pixel.
            ImageRequest imageRequest = new ImageRequest(im, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(response));
                    final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(id,builder.build());
                }
            }, 0, 0, null, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Without the picture, the message is still posted.
                    final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(id,builder.build());
                }
            });
            // The request runs on the shared Volley queue, and the notification is posted only
            // from one of the two callbacks above.
            MySingleton.getmInstance(this).addToRequestQue(imageRequest);
        }

    }
}
