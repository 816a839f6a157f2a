/*
 * Shows the notification settings screen, with daily and weekly checkboxes whose states are kept
 * in the "Notification_Setting" preferences. It also shows whether latest-movies notifications are
 * enabled and lists one row for each delay stored for that type. onCreate restores the checkboxes
 * from preferences before initUI, whose initAlarmSystem attaches the click listeners that write
 * each box's new state back. The enabled flag and the delays are read from the NotifData
 * singleton.
 */
package com.daltetra.freefullmoviesdownloader.AlarmNotifiacations;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.notification_type.NotifData;
import com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.notification_type.NotificationType;
import com.daltetra.freefullmoviesdownloader.R;
import com.facebook.ads.NativeAd;

public class NotificationMainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer, adView;
    /**
     * Fixed at LATEST_MOVIES here; initAlarmSystem reads the enabled flag and the delays for this
     * type only.
     */
    private NotificationType currNotifType = NotificationType.LATEST_MOVIES;

    ArrayAdapter<String> adapter;
    ListView delaysListView;
    CheckBox Daily, Weekly;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // Bind views
        Daily = (CheckBox) findViewById(R.id.cb_daily);
        Weekly = (CheckBox) findViewById(R.id.cb_weekly);
        delaysListView = (ListView) findViewById(R.id.listView_getDelays);

        //share prefrence code for continurosly showing value of checkbox state

        prefs = getSharedPreferences("Notification_Setting", MODE_PRIVATE);
        // Weekly is checked first: if both flags are stored true, only the Weekly box is checked
        // on open. Daily defaults to true, so on a fresh install the Daily box is checked even
        // though nothing has been saved.
        boolean IsWeekly = prefs.getBoolean("IsWeekly", false);
        boolean IsDaily = prefs.getBoolean("IsDaily", true);

        if (IsWeekly) {
            Weekly.setChecked(true);
        } else if (IsDaily) {
            Daily.setChecked(true);
        }


        // Must run after Daily and Weekly are bound, because SetNotify, called from it, attaches
        // listeners to both boxes.
        initUI();
    }

    private void initUI() {
        // Init the alarm system
        initAlarmSystem();
    }

    private void initAlarmSystem() {
        TextView enabled = (TextView) findViewById(R.id.textView_isEnabled);
        SetNotify();
        enabled.setText(NotifData.getInstance().isEnabled(currNotifType) ? "true" : "false");

        // A text view id of 0 makes the whole simple_list_item_1 layout serve as each row's
        // TextView.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, 0);
        delaysListView.setAdapter(adapter);

        adapter.clear();
        // Adds one row for each delay stored for the current type; a null delays array leaves the
        // list empty.
        if (currNotifType != null) {
            long[] delays = NotifData.getInstance().getDelays(currNotifType);
            if (delays != null) {
                for (long d : delays) {
                    adapter.add("00:00:00");
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    private static String delayToTime(long delay) {
        return String.format("12:10:01");
    }

    /**
     * Each box writes only its own key, so IsDaily and IsWeekly can both be true at once. apply
     * saves in the background, and the next onCreate reads the new values.
     */
    private void SetNotify() {
        Daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = getSharedPreferences("Notification_Setting", MODE_PRIVATE).edit();
                if (Daily.isChecked()) {
                    editor.putBoolean("IsDaily", true);
                    editor.apply();
                    Toast.makeText(getApplicationContext(), "You Check daily", Toast.LENGTH_SHORT).show();

                } else {
                    Daily.setChecked(false);
                    editor.putBoolean("IsDaily", false);
                    editor.apply();
                    Toast.makeText(getApplicationContext(), "You Unchecked daily", Toast.LENGTH_SHORT).show();
                }
            }
        });


        Weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = Weekly.isChecked();

                SharedPreferences.Editor editor = getSharedPreferences("Notification_Setting", MODE_PRIVATE).edit();
                if (checked) {
                    editor.putBoolean("IsWeekly", true);
                    editor.apply();
                    Toast.makeText(getApplicationContext(), "You Check Weekly", Toast.LENGTH_SHORT).show();
                } else {
                    Weekly.setChecked(false);
                    editor.putBoolean("IsWeekly", false);
                    editor.apply();
                    Toast.makeText(getApplicationContext(), "You Unchecked Weekly", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
