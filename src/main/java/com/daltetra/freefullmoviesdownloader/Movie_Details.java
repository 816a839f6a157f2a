/*
 * Shows the details of one movie received through intent extras and lets the user switch among
 * three quality panels (720, 1080 and 3D), each a fragment given its own slice of those extras in
 * a Bundle. onCreate copies the extras into string fields, adds the 720 fragment first, then calls
 * setData, which fills the header views and makes each quality label replace the panel. A "locked"
 * boolean in the "obd" shared preferences records a completed in-app purchase. onProductPurchased
 * writes it, while the lock button, the banner check and the search menu item read it to decide
 * whether to offer the purchase or show ads. The navigation drawer opens other activities or
 * external links, some behind a connectivity check.
 */
package com.daltetra.freefullmoviesdownloader;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.daltetra.freefullmoviesdownloader.Fragments.Movies1080;
import com.daltetra.freefullmoviesdownloader.Fragments.Movies3D;
import com.daltetra.freefullmoviesdownloader.Fragments.Movies720;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class Movie_Details extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, BillingProcessor.IBillingHandler {
    DownloadManager downloadManager;
    ImageView lock;
    Toolbar toolbar;
    /**
     * Raw values copied from the intent extras in onCreate; setData and the quality click handlers
     * read them later, so they stay null when the activity starts without extras.
     */
    String title_long,rate,image_Large_path,qual1,qual,qual2,seed720,peer720,seed1080,peer1080
            ,seed3D,peer3D,url1080,url720,url3D,size720,size1080,size3D,mag720,mag1080,mag3D,magfinal1,magfinal2,magfinal3;
    TextView title_long1,quality,quality2,quality3,rating,seeds720,peers720,seeds1080,peers1080,seeds3D,peers3D,url,
    url2,url3,size1,size2,size3,mag1,mag2,mag3;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    ImageView thumbnail,SearchAgain;
    ImageView trans;
    Button torrents,mtorrents,dfirst,dsecond,dthird;
    LinearLayout linearLayout;
    Bundle extras;
    private AdView adView;
    Banner ban;
    /**
     * Built when the field is initialised, with this activity as its context; only ShowStartAppINT
     * uses it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Request code shared by requestPermis and onRequestPermissionsResult, so a result can be
     * matched to the storage-permission request.
     */
    private static final int PARAMS_CODE = 998;
    private InterstitialAd mInterstitialAd;
    /**
     * Holds the dialog most recently built by the lock button's click handler.
     */
    AlertDialog alertDialog4 = null;
    /**
     * Assigned twice in onCreate; the second, initialized instance is the one that the purchase
     * button, onActivityResult and onDestroy reach.
     */
    BillingProcessor bp;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie__details);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // The interstitial is requested up front so that it may already be loaded when the
        // downloads menu item checks isLoaded().
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ADinterstitialgo));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Reads the purchase flag, which is false until onProductPurchased has written it.
        SharedPreferences sp1 = getSharedPreferences("obd", 0);
        Boolean lock1 = sp1.getBoolean("locked", false);
        // The null check skips the hiding step when the banner field has not been assigned.
        if (lock1.equals(true) && ban != null) {
            ban.setVisibility(View.GONE);
        }
        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar));
        }
        // This first processor queries owned purchases and the listing for the purchase ID, and is
        // replaced by a second processor further down.
        bp = new BillingProcessor(this, getString(R.string.base64), this);
        bp.loadOwnedPurchasesFromGoogle();
        bp.getPurchaseListingDetails(getString(R.string.purchaseID));
        bp.isPurchased(getString(R.string.purchaseID));
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        SearchAgain = findViewById(R.id.searchagain);
        SearchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(),MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
                // this one included, are closed rather than a new copy being stacked on top.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's home button; its icon state is synced later in
        // onPostCreate.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        thumbnail = findViewById(R.id.thumbnail);
        title_long1 = findViewById(R.id.title_long);
        quality = findViewById(R.id.first);
        quality2 = findViewById(R.id.second);
        quality3 = findViewById(R.id.third);
        rating = findViewById(R.id.rate);
        extras = getIntent().getExtras();
        // Without extras no fragment is added and the fields stay null for setData.
        if (extras != null){
            title_long = extras.getString("title_long");
            rate = extras.getString("rate");
            image_Large_path = extras.getString("image_Large_path");
            seed720 = extras.getString("seeds720");
            peer720 = extras.getString("peers720");
            seed1080 = extras.getString("seeds1080");
            peer1080 = extras.getString("peers1080");
            seed3D = extras.getString("seeds3D");
            peer3D = extras.getString("peers3D");
            qual = extras.getString("qual");
            // An empty quality string hides its label with INVISIBLE rather than GONE, so the
            // label keeps its space and the other labels do not shift.
            if (qual.equals("")){
                quality.setVisibility(View.INVISIBLE);
            }
            qual1 = extras.getString("qual1");
            if (qual1.equals("")){
                quality2.setVisibility(View.INVISIBLE);
            }
            qual2 = extras.getString("qual2");
            if (qual2.equals("")){
                quality3.setVisibility(View.INVISIBLE);
            }
            url720 = extras.getString("url720");
            url1080 = extras.getString("url1080");
            url3D = extras.getString("url3D");
            mag720 = extras.getString("mag720");
            mag1080 = extras.getString("mag1080");
            mag3D = extras.getString("mag3D");
            size720 = extras.getString("size720");
            Log.d("720",size720);
            size1080 = extras.getString("size1080");
            Log.d("1080",size1080);
            size3D = extras.getString("size3D");
            Log.d("3D",size3D);
            // The 720 panel is shown by default and receives only the 720 keys plus the title;
            // add() is used here, while the click handlers later use replace() on the same
            // container.
            Bundle uBundle = new Bundle();
            uBundle.putString("seeds720",seed720);
            uBundle.putString("peers720",peer720);
            uBundle.putString("qual",qual);
            uBundle.putString("url720",url720);
            uBundle.putString("mag720",mag720);
            uBundle.putString("size720",size720);
            uBundle.putString("title_long",title_long);
            Fragment myFragment2 = new Movies720();
            myFragment2.setArguments(uBundle);
            getSupportFragmentManager().beginTransaction().add(R.id.mainLayout,myFragment2).commit();
        }
        // This processor replaces the one created above and is the one that initialize() is called
        // on.
        bp = new BillingProcessor(this,getResources().getString(R.string.Api),this);
        bp.initialize();
        lock = findViewById(R.id.lock);
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read again on each click, so a purchase completed after onCreate is
                // taken into account.
                SharedPreferences sp = getSharedPreferences("obd", 0);
                Boolean lockapp = sp.getBoolean("locked", false);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Movie_Details.this);
                // A user who has not purchased gets the premium layout with a buy button. A user
                // who has purchased gets a toast, and the dialog is still created and shown, but
                // with no view set on it.
                if (lockapp.equals(false)) {
                    LayoutInflater layout = getLayoutInflater();
                    View alertLayout = layout.inflate(R.layout.premium, null);
                    alertDialog.setView(alertLayout);
                    Button button56= (Button) alertLayout.findViewById(R.id.button7);
                    button56.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // purchase starts the billing flow, whose result returns through
                            // onActivityResult and, on success, onProductPurchased;
                            // consumePurchase is issued right after on the same product ID.
                            bp.purchase(Movie_Details.this, getResources().getString(R.string.Purchase_AppID));
                            bp.consumePurchase(getResources().getString(R.string.Purchase_AppID));
                        }
                    });
                }else {
                    Toast.makeText(Movie_Details.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                }

                alertDialog4 = alertDialog.create();
                alertDialog4.show();
            }
        });
        // Must run after the extras are read, because it copies those fields into the views.
        setData();
    }

    /**
     * Fills the header from the fields and wires each quality label to swap the panel in
     * R.id.mainLayout. Each click builds a new fragment from the current field values.
     */
    @SuppressLint("WrongConstant")
    private void setData(){
        title_long1.setText(title_long);
        Picasso.get().load(image_Large_path).into(thumbnail);
        rating.setText(rate);
        quality.setText(qual);
        quality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle uBundle720 = new Bundle();
                uBundle720.putString("seeds720",seed720);
                uBundle720.putString("peers720",peer720);
                uBundle720.putString("qual",qual);
                uBundle720.putString("url720",url720);
                uBundle720.putString("mag720",mag720);
                uBundle720.putString("size720",size720);
                uBundle720.putString("title_long",title_long);
                Fragment myFragment720 = new Movies720();
                myFragment720.setArguments(uBundle720);
                // replace() removes whatever fragment the container holds, so only one quality
                // panel is shown at a time.
                getSupportFragmentManager().beginTransaction().replace(R.id.mainLayout,myFragment720).commit();
            }
        });
        quality2.setText(qual1);
        quality2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle uBundle1080 = new Bundle();
                uBundle1080.putString("seeds1080",seed1080);
                uBundle1080.putString("peers1080",peer1080);
                // The 1080 panel gets its label under qual1, the same name as the intent extra.
                uBundle1080.putString("qual1",qual1);
                uBundle1080.putString("url1080",url1080);
                uBundle1080.putString("mag1080",mag1080);
                uBundle1080.putString("size1080",size1080);
                uBundle1080.putString("title_long",title_long);
                Fragment myFragment1080 = new Movies1080();
                myFragment1080.setArguments(uBundle1080);
                getSupportFragmentManager().beginTransaction().replace(R.id.mainLayout,myFragment1080).commit();
            }
        });
        quality3.setText(qual2);
        quality3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 3D bundle uses lowercase keys (seeds3d, peers3d, url3d, mag3d, size3d) and
                // qual3 for the label, so Movies3D has to read these names rather than the extra
                // names read in onCreate.
                Bundle uBundle3D = new Bundle();
                uBundle3D.putString("seeds3d",seed3D);
                uBundle3D.putString("peers3d",peer3D);
                uBundle3D.putString("qual3",qual2);
                uBundle3D.putString("url3d",url3D);
                uBundle3D.putString("mag3d",mag3D);
                uBundle3D.putString("size3d",size3D);
                uBundle3D.putString("title_long",title_long);
                Fragment myFragment3D = new Movies3D();
                myFragment3D.setArguments(uBundle3D);
                getSupportFragmentManager().beginTransaction().replace(R.id.mainLayout,myFragment3D).commit();
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the activity's state has been restored, so the home icon matches whether the
        // drawer is open.
        actionBarDrawerToggle.syncState();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each branch returns true. An exception inside a branch is caught, reported with a toast,
        // and the drawer is closed; ids not listed also fall through to return true.
        switch (item.getItemId()){
            // this is for opening other activities which are on navigation menu
            case R.id.homeA:{
                try {
                    // finish() removes this screen, so pressing back from MainActivity does not
                    // come back here.
                    startActivity(new Intent(this, MainActivity.class));
                    finish();

                } catch (Exception e) {
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout drawer =findViewById(R.id.drawer_layout);
                    drawer.closeDrawer(GravityCompat.START);
                }
                return true;
            }
            case R.id.nav_downloads:{
                try {
                    Intent i = new Intent(getApplicationContext(), DownloadedActivity.class);
                    // If an interstitial is loaded, it is shown first and DownloadedActivity opens
                    // only in onAdClosed; otherwise the activity opens at once. The progress
                    // dialog is dismissed in both paths.
                    final ProgressDialog progDialog1 = ProgressDialog.show(Movie_Details.this, "Loading", "Please wait...", true);
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        progDialog1.dismiss();
                        mInterstitialAd.setAdListener(new AdListener(){
                            @Override
                            public void onAdClosed() {
                                startActivity(i);
                                progDialog1.dismiss();
                            }
                        });
                    }else {
                        startActivity(i);
                        progDialog1.dismiss();
                    }
                } catch (Exception e) {
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout drawer =
                            findViewById(R.id.drawer_layout);
                    drawer.closeDrawer(GravityCompat.START);
                }
                return true;
            }
            case R.id.nav_search:{
                try {
                    final ProgressDialog progDialog2 = ProgressDialog.show(Movie_Details.this, "Loading", "Please wait...", true);
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    // startActivity returns before the new screen appears, so the dialog is
                    // dismissed almost at once.
                    progDialog2.dismiss();
                    SharedPreferences sp1 = getSharedPreferences("obd", 0);
                    Boolean lock1 = sp1.getBoolean("locked", false);
                    // The StartApp interstitial is shown only while the purchase flag is still
                    // false.
                    if (lock1.equals(false)) {
                        ShowStartAppINT();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();
                    DrawerLayout drawer = findViewById(R.id.drawer_layout);
                    drawer.closeDrawer(GravityCompat.START);
                }
                return true;
            }
            case R.id.rateapp:{
                try {
                    if (isOnline()) {
                        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(this,"No Network Connection!!!",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout drawer =
                            findViewById(R.id.drawer_layout);
                    drawer.closeDrawer(GravityCompat.START);
                }
                return true;
            }
            case R.id.moreapps:{
                try {
                    if (isOnline()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The address comes from a string resource and opens in whatever app
                        // handles ACTION_VIEW for it.
                        intent.setData(Uri.parse(getString(R.string.Application_MoreApps)));
                        startActivity(intent);
                    }else {
                        Toast.makeText(this,"No Network Connection!!!",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout drawer =
                            findViewById(R.id.drawer_layout);
                    drawer.closeDrawer(GravityCompat.START);
                }
                return true;
            }
            case R.id.privacy:{
                try {
                    if (isOnline()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getString(R.string.Privacy_Application)));
                        startActivity(intent);
                    }else {
                        Toast.makeText(this,"No Network Connection!!!",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout drawer =
                            findViewById(R.id.drawer_layout);
                    drawer.closeDrawer(GravityCompat.START);
                }
                return true;
            }
        }
        return true;
    }

    private void loadbannerads(){
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline; a network that is still connecting counts as
        // online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Stores locked=true so that the lock button, the banner check and the search-menu ad
        // check treat the user as premium from now on; apply() writes to disk asynchronously.
        Toast.makeText(this,"Successfully Purchased Pro-Version. Restart App. Thanks!",Toast.LENGTH_SHORT).show();
        SharedPreferences sp = getSharedPreferences("obd", 0);
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean("locked", true);
        e.apply();
        lock.setVisibility(View.GONE);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Every billing error code gets the same toast, and no state changes.
        Toast.makeText(this,"Purchase not done!",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go to the billing processor first; only the results it does not claim
        // reach the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (bp != null) {
            // Releases the billing processor's connection when the activity is destroyed.
            bp.release();
        }
        if (interstitialAd != null){
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with deactivateApp in onPause, so app events see each foreground session.
        AppEventsLogger.activateApp(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Starts as false, so any request code other than PARAMS_CODE goes to the rationale
        // branch. For PARAMS_CODE an empty results array leaves it true.
        boolean granted = false;
        switch (requestCode){
            case PARAMS_CODE:
                //gets here only when request code is for the storage permission
                granted = true;
                //granted stays true only if every permission was accepted
                for (int i =0;i< grantResults.length; i++){ //checking all responses

                    // Once one result is denied, the && keeps every later check false: results
                    // {GRANTED, DENIED, GRANTED} end with false.
                    if(granted && grantResults[i] == PackageManager.PERMISSION_GRANTED){

                        granted = true;

                    }
                    else
                        granted = false;
                }

        }


        if (granted){
            //all permissions accepted
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 2000);

        }

        else {
            //tell the user that storage access is needed
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                // Shown only on API 23 and above, when the system reports that a rationale should
                // be shown for the storage permission.
                Toast.makeText(Movie_Details.this,"You have to give permission to use this feature. Thanks!!!",Toast.LENGTH_SHORT).show();

            }
        }

    }
    public boolean hasPermissions() {
        int res;
        //string array of permissions,
        String[] permissions = new String[]{WRITE_EXTERNAL_STORAGE
        };

        for (String perms : permissions){
            // Returns false at the first permission that is not granted;
            // checkCallingOrSelfPermission also counts permissions held by this process.
            res = checkCallingOrSelfPermission(perms);
            if (!(res == PackageManager.PERMISSION_GRANTED)){
                return false;
            }
        }
        return true;
    }
    private void requestPermis (){
        String[] perms = new String[]{WRITE_EXTERNAL_STORAGE
        };

        // Runtime permission requests exist only from API 23; below that, the request is skipped.
        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            requestPermissions(perms, PARAMS_CODE);
        }

    }

    public void ShowStartAppINT() {
        // All display callbacks are empty, so nothing follows when the ad is hidden, clicked or
        // not shown.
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
}
