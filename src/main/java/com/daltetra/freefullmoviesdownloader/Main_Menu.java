/*
 * Builds the app's main menu screen: onCreate starts the ad SDKs, Firestore and the "news" push
 * topic, sets up the rating prompt and the navigation drawer, and wires tiles that open search,
 * downloads, sharing, the privacy page and a premium dialog. A boolean "locked" in the "obd"
 * preferences marks the premium purchase. Only onProductPurchased writes it, and it is read before
 * showing ads and before offering the purchase dialog. IsProceed copies an "IsProceed" string from
 * the Firestore "Status" collection into the "FireStore_Status" preferences, and onCreate and
 * onResume re-run it while that cached value is missing or not "OK". The drawer's search and
 * downloads items show an interstitial first when one is loaded and open their screen when it
 * closes.
 */
package com.daltetra.freefullmoviesdownloader;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import hotchemi.android.rate.StoreType;

/**
 * Serves as its own drawer item listener and as the billing handler, so the BillingProcessor built
 * in onCreate reports purchases and errors to the callback methods at the bottom of the class.
 */
public class Main_Menu extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BillingProcessor.IBillingHandler {

    DrawerLayout drawerLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    Toolbar toolbar;
    /**
     * Bound by id in onCreate: downloadBtn uses the removeads view and opens DownloadedActivity,
     * and policyBtn uses the mapps view and opens the privacy URL.
     */
    RelativeLayout searchBtn, shares, downloadBtn, policyBtn;
    Button exit, back;
    BillingProcessor bp;
    ImageView SearchAgain, lock, trans;
    View SearchBarLine;
    /**
     * Loaded once in onCreate and used only by the drawer's nav_search item.
     */
    private InterstitialAd NavSearchBtnInterstitial;
    FirebaseFirestore db;
    private LinearLayout nativeAdContainer;
    /**
     * Holds the most recent dialog opened from the lock icon or the drawer's remove item, and is
     * replaced on each open.
     */
    AlertDialog alertDialog4 = null;
    private LinearLayout adView;
    private static final String TAG = Main_Menu.class.getSimpleName();
    public static String message;
    /**
     * Uses the same ad unit as NavSearchBtnInterstitial but is a separate instance with its own
     * load, so the search and downloads items each have their own ad to show.
     */
    private InterstitialAd mInterstitialAd;
    private NativeAd nativeAd;
    /* Facebook Ads */
    private AdView adView1;
    private AdView adViewfb;
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Private Objects and Variables
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences sharedPreferences = getSharedPreferences("FireStore_Status", MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        // The default Firebase app must exist before FirebaseFirestore.getInstance and
        // FirebaseMessaging further down look it up.
        FirebaseApp.initializeApp(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        // Defaults to false when no purchase has been recorded, so users who have not bought
        // premium get the StartApp interstitial and the banner on every creation of this screen.
        Boolean l = getSharedPreferences("obd", MODE_PRIVATE).getBoolean("locked", false);

        if(!l){

            ShowStartAppINT();

            showNativeAd();
        }

        // The search icon and its underline belong to this layout but stay hidden on the menu
        // screen.
        SearchAgain = (ImageView) findViewById(R.id.searchagain);
        SearchAgain.setVisibility(View.INVISIBLE);

        SearchBarLine = findViewById(R.id.viewLine);
        SearchBarLine.setVisibility(View.INVISIBLE);

        db = FirebaseFirestore.getInstance();
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        String token = FirebaseInstanceId.getInstance().getToken();

        final SharedPreferences STATUS = getSharedPreferences("FireStore_Status", MODE_PRIVATE);

        NavSearchBtnInterstitial = new InterstitialAd(this);
        NavSearchBtnInterstitial.setAdUnitId(getResources().getString(R.string.ADinterstitialgo));
        NavSearchBtnInterstitial.loadAd(new AdRequest.Builder().build());

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ADinterstitialgo));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Only a missing cached value triggers the fetch here. A stored value other than "OK" is
        // fetched again by onResume.
        if (STATUS.getString("IsProceed", null) == null) {
            IsProceed();
            Log.d("Oncreate", "Run");
        }

        // setStatusBarColor exists from API 21 on, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Color the status bar
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar));

        }

        // With setInstallDays(0) and setLaunchTimes(2), the rating dialog becomes eligible from
        // the second launch, and choosing later waits 5 days before reminding.
        // setCancelable(false) makes the user pick one of the three buttons.
        AppRate.with(this)
                .setStoreType(StoreType.GOOGLEPLAY)
                .setInstallDays(0)
                .setLaunchTimes(2)
                .setRemindInterval(5)
                .setShowLaterButton(true)
                .setDebug(false)
                .setCancelable(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .setTitle(R.string.new_rate_dialog_title)
                .setTextLater(R.string.new_rate_dialog_later)
                .setTextNever(R.string.new_rate_dialog_never)
                .setTextRateNow(R.string.new_rate_dialog_ok);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle draws the drawer indicator on the toolbar. Registering it as the drawer
        // listener lets it animate with the drawer's slide and track its open state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        searchBtn = (RelativeLayout) findViewById(R.id.videod);
        shares = (RelativeLayout) findViewById(R.id.shares);

        downloadBtn = (RelativeLayout) findViewById(R.id.removeads);

        policyBtn = (RelativeLayout) findViewById(R.id.mapps);
        policyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The connectivity check only decides between opening the Privacy_Application URL
                // in a viewer and showing a toast.
                if (isOnline()) {
                    Intent app_Policy = new Intent(Intent.ACTION_VIEW);
                    app_Policy.setData(Uri.parse(getString(R.string.Privacy_Application)));
                    startActivity(app_Policy);
                } else {
                    Toast.makeText(Main_Menu.this, "No Network Connection!!!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This tile opens the downloads screen directly, with no interstitial, unlike the drawer's
        // nav_downloads item.
        downloadBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(Main_Menu.this, DownloadedActivity.class);
                startActivity(intent);

            }
        });

        // This tile opens the search screen directly, whereas the drawer's nav_search item may
        // show an ad first.
        searchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(Main_Menu.this, MainActivity.class);
                startActivity(intent);
            }
        });

        shares.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Any exception raised while building or launching the share chooser is printed
                // instead of ending the activity.
                try {
                    if (isOnline()) {

                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("text/plain");
                        // The parts are joined with no separator, so the shared text is the
                        // recommendation phrase directly followed by the store listing URL for
                        // this package and two newlines.
                        i.putExtra(android.content.Intent.EXTRA_TEXT,
                                "We recommend you this!!"
                                        + "https://play.google.com/store/apps/details?id="
                                        + "com.daltetra.freefullmoviesdownloader"
                                        + " \n\n");
                        startActivity(Intent.createChooser(i, "Select One"));

                    } else
                        Toast.makeText(Main_Menu.this, "No Network Connection!!!",
                                Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

        // Passing this as the last argument routes the library's callbacks to the IBillingHandler
        // methods below. initialize starts the library's setup, and onBillingInitialized is
        // notified when it is ready.
        bp = new BillingProcessor(this, getResources()
                .getString(R.string.Api), this);
        bp.initialize();

        lock = (ImageView) findViewById(R.id.lock);
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is read again on each tap, so a purchase completed after onCreate is
                // already honoured here.
                Boolean l = getSharedPreferences("obd", MODE_PRIVATE).getBoolean("locked", false);
                AlertDialog.Builder builder = new AlertDialog.Builder(Main_Menu.this);

                // Only non-premium users get the premium layout, whose button7 starts the purchase
                // flow for the Purchase_AppID product.
                if (!l) {

                    final View view1 = getLayoutInflater().inflate(
                            R.layout.premium, null);
                    builder.setView(view1);
                    final Button subBtn = (Button) view1.findViewById(R.id.button7);

                    subBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Purchase Initialise

                            bp.purchase(Main_Menu.this, getResources().getString(R.string.Purchase_AppID));
                            bp.consumePurchase(getResources().getString(R.string.Purchase_AppID));

                        }
                    });

                } else {

                    Toast.makeText(Main_Menu.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                }

                // This runs for both branches, so the premium case also shows a dialog, built
                // without a custom view, after the toast.
                alertDialog4 = builder.create();
                alertDialog4.show();

            }
        });

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the activity state is restored makes the drawer indicator match whether
        // the drawer is open.
        actionBarDrawerToggle.syncState();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Fetches every document in the Status collection asynchronously. The loop overwrites message
     * for each document, so only the last document's IsProceed field is kept. For example, results
     * A with "OK" then B with "NO" store "NO". On a failed task nothing is written and the
     * previous cached value stays.
     */
    protected void IsProceed() {
        db.collection("Status")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {

                    // Both are fields of the anonymous listener, created when IsProceed builds it,
                    // so each fetch starts with message set to null.
                    SharedPreferences sharedPreferences = getSharedPreferences("FireStore_Status", MODE_PRIVATE);
                    String message;

                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            for (QueryDocumentSnapshot document : task.getResult()) {

                                message = document.getString("IsProceed");

                            }

                            // If the collection is empty or the field is absent, message is null,
                            // and putString with null removes the key, which makes onCreate fetch
                            // again on the next launch.
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("IsProceed", message);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so later reads in this process see the new value
                            // immediately.
                            editor.apply();
                        }

                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with deactivateApp in onPause so that app events track the time this screen is in
        // the foreground.
        AppEventsLogger.activateApp(this);

        SharedPreferences STATUS = getSharedPreferences("FireStore_Status", MODE_PRIVATE);

        // Comparing from the literal side tolerates a null result. Any value other than "OK",
        // including a missing key, starts another fetch.
        if (!"OK".equals(STATUS.getString("IsProceed", null))) {
            IsProceed();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        try {

            switch (item.getItemId()) {
                case R.id.homeA:


                    // Starts a fresh copy of this screen and finishes the current one, so the back
                    // stack keeps a single menu instance.
                    Intent intent = new Intent(Main_Menu.this, Main_Menu.class);
                    startActivity(intent);
                    finish();
                    return true;


                case R.id.nav_search:

                    // The indeterminate loading dialog covers the screen until the target activity
                    // starts, either right away or after the ad is closed.
                    final ProgressDialog ringProgressDialog10 = ProgressDialog.show(
                            Main_Menu.this, "Loading", "Please wait...", true);


                    // When the ad is shown, the loading dialog stays up behind it. Only the
                    // listener below dismisses it once the user closes the ad.
                    if (NavSearchBtnInterstitial.isLoaded()) {

                        NavSearchBtnInterstitial.show();
                    } else {
                        startActivity(new Intent(Main_Menu.this, MainActivity.class));
                        ringProgressDialog10.dismiss();
                    }

                    // Attaching the listener right after show still catches the close, because
                    // closing happens later through user interaction.
                    NavSearchBtnInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Main_Menu.this, MainActivity.class);
                            startActivity(intent);
                            ringProgressDialog10.dismiss();

                        }
                    });


                    return true;

                case R.id.nav_downloads:

                    final Intent i = new Intent(Main_Menu.this, DownloadedActivity.class);

                    final ProgressDialog ringProgressDialog11 = ProgressDialog.show(
                            Main_Menu.this, "Loading", "Please wait...", true);
                    // Unlike the search item, the loading dialog is dismissed as soon as the ad is
                    // shown, and the listener starts DownloadedActivity when the ad closes.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        ringProgressDialog11.dismiss();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {

                                startActivity(i);

                                ringProgressDialog11.dismiss();

                            }
                        });

                    } else {

                        startActivity(i);
                        ringProgressDialog11.dismiss();
                    }

                    return true;

                case R.id.remove:
                    // Runs the same premium check and dialog as the lock icon in onCreate, reading
                    // the flag again on each selection.
                    Boolean l = getSharedPreferences("obd", MODE_PRIVATE).getBoolean("locked", false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    if (!l) {

                        final View view1 = getLayoutInflater().inflate(
                                R.layout.premium, null);
                        builder.setView(view1);
                        final Button subBtn = (Button) view1.findViewById(R.id.button7);

                        subBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Purchase Initialise

                                bp.purchase(Main_Menu.this, getResources().getString(R.string.Purchase_AppID));
                                bp.consumePurchase(getResources().getString(R.string.Purchase_AppID));

                            }
                        });

                    } else {

                        Toast.makeText(Main_Menu.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                    }

                    alertDialog4 = builder.create();
                    alertDialog4.show();

                    return true;

                case R.id.rateapp:
                    if (isOnline()) {
                        // The market scheme needs a store app to handle it. Without one,
                        // startActivity throws ActivityNotFoundException, which is caught below
                        // and reported with a toast.
                        Uri uri = Uri.parse("market://details?id="
                                + getPackageName());
                        Intent goToMarket = new Intent(
                                Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(
                                    Main_Menu.this,
                                    " Unable to find market app",
                                    Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(Main_Menu.this, "No Network Connection!!!",
                                Toast.LENGTH_SHORT).show();
                    return true;

                case R.id.moreapps:
                    if (isOnline()) {
                        // The more-apps URL comes from the Application_MoreApps string resource
                        // and is opened by whichever app handles ACTION_VIEW.
                        Intent application = new Intent(Intent.ACTION_VIEW);
                        application.setData(Uri.parse(getString(R.string.Application_MoreApps)));
                        startActivity(application);
                    } else {
                        Toast.makeText(Main_Menu.this, "No Network Connection!!!",
                                Toast.LENGTH_SHORT).show();
                    }
                    return true;


                case R.id.privacy:
                    if (isOnline()) {
                        Intent app_Policy = new Intent(Intent.ACTION_VIEW);
                        app_Policy.setData(Uri.parse(getString(R.string.Privacy_Application)));
                        startActivity(app_Policy);
                    } else {
                        Toast.makeText(Main_Menu.this, "No Network Connection!!!",
                                Toast.LENGTH_SHORT).show();
                    }
                    return true;

                // Unknown item ids are reported as handled, so every case leaves the method
                // through its own return.
                default:

                    return true;
            }
        } catch (Exception e) {
            // Catches any exception from a case body, for example a failed startActivity for an
            // external URL, and shows one generic toast for all of them.
            Toast.makeText(this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();
        }
        // Only reached after a failure in one of the menu actions
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }


    @Override
    public void onDestroy() {

        SharedPreferences sharedPreferences = getSharedPreferences("FireStore_Status", MODE_PRIVATE);

        if (nativeAd != null) {
            nativeAd.destroy();
        }

        // adView1 is only created by showNativeAd, which runs only for non-premium users, so the
        // null check covers premium sessions.
        if (adView1 != null) {
            adView1.destroy();
        }

        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }

        // Starts one more Status fetch as the activity is destroyed. Its listener writes the
        // result into preferences whenever the task completes.
        IsProceed();

        super.onDestroy();
    }

    /**
     * Reports offline when there is no active network, where getActiveNetworkInfo returns null. A
     * network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    /**
     * All four callbacks are empty, so whether the StartApp ad shows, is clicked or fails has no
     * effect on the rest of the screen.
     */
    public void ShowStartAppINT() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
            }

            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adClicked(Ad ad) {
            }

            @Override
            public void adNotDisplayed(Ad ad) {
            }
        });


    }

    /**
     * Method to Show Facebook Banner Ad in its container
     */
    private void showNativeAd() {
        // Creates a 90dp-high Facebook banner from the IndexPageBanner unit, adds it to
        // native_ad_container21 and requests an ad. Because onCreate calls this only when "locked"
        // is false, the container stays empty for premium users.
        adView1 = new AdView(this, getResources().getString(R.string.IndexPageBanner), AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.native_ad_container21);

        // Add the ad view to your activity layout
        adContainer.addView(adView1);

        // Request an ad
        adView1.loadAd();
    }


    /**
     * Sets the premium flag only when the reported product id matches Purchase_AppID, and ignores
     * any other product.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

        if (!getResources().getString(R.string.Purchase_AppID).equals(productId)) {
            return;
        }

        Toast.makeText(this, "Successfully Purchased Pro-Version. Restart App. Thanks!", Toast.LENGTH_SHORT).show();

        // Writing "locked" stops ads and the purchase dialog from the next onCreate or tap onward.
        // The banner and interstitial already shown stay for this session, which is why the toast
        // asks for a restart.
        SharedPreferences.Editor editor = getSharedPreferences("obd", MODE_PRIVATE).edit();
        editor.putBoolean("locked", true);
        editor.apply();
        // Hides the lock icon right away, so the purchase dialog cannot be reopened from it during
        // this session.
        lock.setVisibility(View.GONE);

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

        // Every error code and cause produces the same toast, and the "locked" flag is left
        // unchanged.
        Toast.makeText(this, "Purchase not done!", Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onBillingInitialized() {

    }
}
