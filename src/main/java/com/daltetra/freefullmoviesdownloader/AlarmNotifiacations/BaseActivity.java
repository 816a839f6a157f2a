package com.daltetra.freefullmoviesdownloader.AlarmNotifiacations;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.service.AppInBackgroundReceiver;

/**
 * Tells AppInBackgroundReceiver when its screen goes to the background, so that the reminders
 * are scheduled from the saved choice.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onStop() {
        super.onStop();
        sendBroadcast(new Intent(this, AppInBackgroundReceiver.class));
    }
}
