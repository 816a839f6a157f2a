/*
 * Posts a notification when an alarm broadcast arrives, as long as the stored Counter in the
 * Notification_Setting preferences is below 2. The notificationTypeName extra picks the activity
 * that opens on tap. On Android 8 and later a channel is created first so the builder can post to
 * it. Posting waits on a Volley image load: success adds the bitmap as a big picture and failure
 * posts without it, so either way one notification appears with an id from 100 to 102.
 */
package com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.notification_type.NotificationType;
import com.daltetra.freefullmoviesdownloader.MySingleton;
import com.daltetra.freefullmoviesdownloader.R;

import java.util.Random;

public class AlarmNotificationReceiver extends BroadcastReceiver{

    private static final String TAG = "AlarmNotificationReceiver";
    /**
     * Both the channel created on Android 8+ and the builder that posts to it use this id, so the
     * two must stay the same string.
     */
    public static final String CHANNEL_ID = "10001";
    private final CharSequence contentTitle = "Alarm Notifications";
    SharedPreferences prefs;
    String title,message,img_url,url;
    Context context;
    NotificationChannel channel;
    NotificationManager notificationManager;

    @Override
    public void onReceive(final Context context, Intent intent) {
        SharedPreferences.Editor editor=context.getSharedPreferences("Notification_Setting", Context.MODE_PRIVATE).edit();
        prefs=context.getSharedPreferences("Notification_Setting", Context.MODE_PRIVATE);
        // A missing Counter reads as 0, so the notification is posted until a stored value of 2 or
        // more is present.
        if(prefs.getInt("Counter",0)<2) {
            title=context.getResources().getString(R.string.app_name);
            message="Download Latest Movie Now !";
            img_url="http://parityzone.com/wp-content/uploads/2015/03/macbook-336704_1280-550x400.jpg";
            url="h";
            // Enum.valueOf throws NullPointerException if the extra is missing and
            // IllegalArgumentException if it names no constant, so the sender must pass a valid
            // NotificationType name.
            NotificationType type =
                NotificationType.valueOf(intent.getStringExtra("notificationTypeName"));
            Intent intents = new Intent(context, type.getActivityClass());
            // The activity is started from a receiver context rather than an activity, which needs
            // a new task.
            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT keeps the earlier matching PendingIntent, so
            // taps on older notifications holding it still work.
            final PendingIntent activity =
                PendingIntent.getActivity(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);
            this.context = context;
            // nextInt(3) yields 0 to 2, so ids run from 100 to 102; a post whose id is already
            // showing replaces that notification instead of adding one.
            final int id = new Random().nextInt(3) + 100;
            Uri notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            final NotificationCompat.Builder finalBuilder;
            // Channels exist only from API 26, and older versions use the builder without a
            // channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = title;
                String description = message;
                int importance = NotificationManager.IMPORTANCE_MAX;


                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, importance);
                channel.setDescription(description);
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // getSystemService may return null, so the channel is registered only when a
                // manager is available.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
                finalBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            } else {
                finalBuilder = new NotificationCompat.Builder(context);
            }

            finalBuilder.setContentTitle(title);
            finalBuilder.setContentText(message);
            finalBuilder.setContentIntent(activity);
            finalBuilder.setSound(notificationSoundURI);
            finalBuilder.setSmallIcon(R.drawable.yiffylogo);

                // the notification is shown once the big picture has loaded, or without it
                ImageRequest imageRequest = new ImageRequest(img_url, new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        // The loaded bitmap becomes the expanded big-picture view before the
                        // notification is built.
                        finalBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(response));
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.notify(id, finalBuilder.build());
                    }
                }, 0, 0, null, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                    // A failed image load posts the notification without the picture.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.notify(id, finalBuilder.build());
                    }
                });
                editor.apply();
                // Queuing the request starts the load, and the notification is posted only from
                // the two listeners once Volley delivers a result. Max width and height of 0 ask
                // for the image at full size, decoded as RGB_565.
                MySingleton.getmInstance(context).addToRequestQue(imageRequest);

        }

    }
}
