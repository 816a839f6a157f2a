/*
 * Serves as the launch screen. It initializes Firebase, the Facebook SDK and app events, the
 * StartApp SDK and an in-app billing processor, and shows a Facebook banner unless the "locked"
 * flag in the "obd" preferences is true. The Start button opens Main_Menu. Pressing back opens a
 * confirmation dialog: Yes closes the activity, and No shows either a purchase prompt or an
 * "Already Purchased" toast. A completed purchase sets "locked" to true, and this activity and
 * DownloadedAdapter read that flag to skip ads.
 */
package com.daltetra.freefullmoviesdownloader;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class StartApp extends AppCompatActivity implements BillingProcessor.IBillingHandler{
    Button button;
    BillingProcessor bp;
    /**
     * Holds the purchase dialog most recently built by the No button.
     */
    AlertDialog alertDialog4 = null;
    private LinearLayout adView;

    private AdView adView1;

    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_app);
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Read once here, so a purchase made later only takes effect on the next onCreate, which
        // is why the purchase toast asks for a restart.
        SharedPreferences prefs1 = getSharedPreferences("obd", 0);
        Boolean current1 = prefs1.getBoolean("locked", false);

        if (!current1) {
            showNativeAd();
        }

        initStartAppSdk();

        button = (Button) findViewById(R.id.startBtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(StartApp.this, Main_Menu.class);
                startActivity(in);
            }
        });


        // The billing key comes from resources. This activity receives purchase results through
        // the IBillingHandler callbacks below.
        bp = new BillingProcessor(this, getResources().getString(R.string.Api), this);
        bp.initialize();
    }


    @Override
    public void onBackPressed() {
        ProgressDialog progress = ProgressDialog.show(this, "Loading",
                "Please wait...", true);
        progress.dismiss();
        // The dialog is not cancelable, so back and outside taps do nothing and only its two
        // buttons close it.
        final Dialog log = new Dialog(this);
        log.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        log.setCancelable(false);
        log.setContentView(R.layout.custom_dialog);

        Button btnYes = (Button) log.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish() so its window is not left attached to a
                // finishing activity.
                log.dismiss();
                finish();
            }
        });


        Button btnNo = (Button) log.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read on each tap, so a purchase made earlier in this session is
                // reflected.
                SharedPreferences prefs1 = getSharedPreferences("obd", 0);
                Boolean current = prefs1.getBoolean("locked", false);


                AlertDialog.Builder builder2 = new AlertDialog.Builder(StartApp.this);
                // When locked is already true, the builder gets no view, so the dialog shown below
                // is empty apart from the toast.
                if (!current) {
                    View promptView3 = getLayoutInflater().inflate(R.layout.premium, null);
                    builder2.setView(promptView3);
                    Button button2 = (Button) promptView3.findViewById(R.id.button7);
                    button2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Starts the billing flow for the product id in resources. A
                            // successful result arrives in onProductPurchased.
                            bp.purchase(StartApp.this, getResources().getString(R.string.Purchase_AppID));
                            bp.consumePurchase(getResources().getString(R.string.Purchase_AppID));

                        }
                    });
                } else {
                    Toast.makeText(StartApp.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                }


                alertDialog4 = builder2.create();

                alertDialog4.show();
            }
        });
        log.show();
    }


    /**
     * Adds a 90-dp-high banner to native_ad_container2 and starts loading it. adView1 stays null
     * when this is not called.
     */
    private void showNativeAd() {
        adView1 = new AdView(this, getResources().getString(R.string.MainPageBanner), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.native_ad_container2);
        adContainer.addView(adView1);
        adView1.loadAd();
    }

    @Override
    protected void onDestroy() {
        // The banner exists only when showNativeAd ran, so the null check covers unlocked
        // launches.
        if (adView1 != null) {
            adView1.destroy();
        }
        super.onDestroy();
    }

    private void initStartAppSdk() {
        StartAppSDK.init(this, getResources().getString(R.string.StartApp_ID), true);
    }


    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        Toast.makeText(this, "Successfully Purchased Pro-Version. Restart App. Thanks!", Toast.LENGTH_SHORT).show();
        SharedPreferences settings66 = getSharedPreferences("obd", 0);
        SharedPreferences.Editor editor = settings66.edit();
        editor.putBoolean("locked", true);
        //Commit the edits!
        editor.apply();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }
}
