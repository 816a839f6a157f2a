/*
 * Lists video files found on external storage, with a navigation drawer, ads, and an in-app
 * purchase that turns the ads off. onCreate reads the "locked" flag from the "obd" preferences and
 * shows an interstitial and a banner only while it is false. If storage read permission is held,
 * it scans with getRecent_downloads and hands the files to DownloadedAdapter; otherwise it
 * requests the permission, and onRequestPermissionsResult recreates the activity so onCreate scans
 * again. A successful purchase sets "locked" to true, so later launches skip the ads.
 */
package com.daltetra.freefullmoviesdownloader;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.daltetra.freefullmoviesdownloader.Adapters.DownloadedAdapter;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.util.ArrayList;

public class DownloadedActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, BillingProcessor.IBillingHandler {
    RecyclerView recyclerView;
    TextView textView;
    ArrayList<File> recent_downloads;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only reacts to results
     * carrying this code.
     */
    private static final int PARAMS_CODE=998;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    BillingProcessor bp;
    ImageView trans;
    private RecyclerView.LayoutManager layoutManager;
    private DownloadedAdapter mAdapter;
    /**
     * Holds the dialog built by the most recent tap on the lock icon; each tap replaces it with a
     * new one.
     */
    AlertDialog alertDialog4 = null;
    private AdView adView;
    ImageView SearchAgain,lock;
    /**
     * Built during field initialization with the activity as its context, before onCreate runs;
     * ShowStartAppINT uses it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.statusbar));}

        // "locked" becomes true only in onProductPurchased; the default of false means ads are
        // shown.
        final SharedPreferences pref= getSharedPreferences("obd" ,MODE_PRIVATE);
        final Boolean locked = pref.getBoolean("locked",false);
        if (!locked) {
            ShowStartAppINT();

            FBBANER();
        }
        SearchAgain=(ImageView)findViewById(R.id.searchagain);

        SearchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // CLEAR_TOP reuses a MainActivity already in the task and finishes the activities
                // above it, instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                }
        });

        recyclerView = (RecyclerView)findViewById(R.id.my_recycler_recentDownloads);
        textView = (TextView)findViewById(R.id.textdata);
        textView.setText("");
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts as an empty list so the field is never null when permission is missing and no
        // scan runs.
        recent_downloads =new ArrayList<>();
        if (hasPermissions()){

            // Scanning starts at the storage root and descends only into folders named "Download".
            // For example, /sdcard/a.mp4 and /sdcard/Download/b.MKV are listed, but
            // /sdcard/Movies/c.mp4 is not.
            recent_downloads = getRecent_downloads(Environment.getExternalStorageDirectory());

            if (recent_downloads.size()>0){

                mAdapter = new DownloadedAdapter(this,recent_downloads);

                recyclerView.setAdapter(mAdapter);

            }else{
                textView.setText("No data Found!");
                Toast.makeText(this,"No data Found!",Toast.LENGTH_SHORT).show();

            }
        }else{
            // The list and text stay empty here; the screen is filled only after a grant triggers
            // recreate.
            requestPermis();
        }

        NavigationView navigationView = (NavigationView)findViewById(
                R.id.navigation_view);
        navigationView.
                setNavigationItemSelectedListener(this);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,toolbar,R.string.drawer_open,R.string.drawer_close);
        // Registering the toggle as the drawer listener keeps the toolbar icon in step with the
        // drawer opening and closing.
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // initialize starts the billing connection; onBillingInitialized is called later, when it
        // is ready.
        bp = new BillingProcessor(this, getResources().getString(R.string.Api), this);
        bp.initialize();
        lock=(ImageView)findViewById(R.id.lock);

        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the flag at tap time, because a purchase made after onCreate may have
                // changed it.
                SharedPreferences pref = getSharedPreferences("obd", MODE_PRIVATE);
                Boolean locked = pref.getBoolean("locked", false);
                AlertDialog.Builder alert = new AlertDialog.Builder(DownloadedActivity.this);

                if (!locked) {

                    View view1 = getLayoutInflater().inflate(R.layout.premium, null);
                    alert.setView(view1);

                    Button exit = (Button) view1.findViewById(R.id.button7);

                    exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both calls run back to back on the same tap; the purchase outcome
                            // arrives later through onProductPurchased or onBillingError.
                            bp.purchase(DownloadedActivity.this, getResources().getString(R.string.Purchase_AppID));
                            bp.consumePurchase(getResources().getString(R.string.Purchase_AppID));
                        }
                    });
                } else {
                    // In this branch the dialog below is still created and shown, just without the
                    // premium layout.
                    Toast.makeText(DownloadedActivity.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                }
                alertDialog4 = alert.create();
                alertDialog4.show();

                
            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Run after state restoration so the toggle icon matches whether the drawer is open or
        // closed.
        actionBarDrawerToggle.syncState();
    }
    /**
     * Returns true only if every entry in the array is granted; it returns false at the first
     * permission that is denied.
     */
    public boolean hasPermissions(){

        String []PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE};

        for (String permis:PERMISSIONS ) {
        if (checkCallingOrSelfPermission(permis)!= PackageManager.PERMISSION_GRANTED){

            return false;
            }
        }

    return true;
    }
    private void requestPermis() {

        String[] PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
        // requestPermissions exists only from API 23; on older versions nothing is requested,
        // because install-time grants apply there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions(PERMISSIONS, PARAMS_CODE);
        }

            }
    // Collects video files in the given folder, descending into folders named "Download"
    private ArrayList<File> getRecent_downloads(File file) {

        ArrayList<File> arrayList = new ArrayList<>();

        File[] allFiles = file.listFiles();
        // listFiles returns null for a path that is not a directory or cannot be read; an empty
        // list is returned then.
        if (allFiles == null) {
            return arrayList;
        }
        for (File singlefile : allFiles) {
            // With no regex metacharacters, matches needs the whole name to be exactly "Download",
            // with case counted, so "Downloads" or "download" are not entered. Anything found
            // inside is merged into this level's result.
            if (singlefile.getName().matches("Download")) {
                arrayList.addAll(getRecent_downloads(singlefile));
            } else {
                // Each replace only lowercases an all-uppercase extension, so "a.MP4" passes while
                // "a.Mp4" does not. Hidden entries are skipped even when the extension fits.
                if ((singlefile.getName().replace(".MP4", ".mp4").endsWith(".mp4") ||
                        singlefile.getName().replace(".3GP", ".3gp").endsWith(".3gp") ||
                        singlefile.getName().replace(".AVI", ".avi").endsWith(".avi") ||
                        singlefile.getName().replace(".FLV", ".flv").endsWith(".flv")||
                        singlefile.getName().replace(".WMV", ".wmv").endsWith(".wmv")||
                        singlefile.getName().replace(".MKV", ".mkv").endsWith(".mkv")) &&
                                !singlefile.isHidden()) {
                    arrayList.add(singlefile);
                }
            }
        }
        return arrayList;

    }
    private void setActionBarColor(){
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.green)));
        getSupportActionBar().setTitle("VIDEO DOWNLOAD");
    }
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counts a network that is still connecting as online; a null active network means
        // offline.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each case has its own try/catch that shows the same toast and closes the drawer on
        // failure. The method returns true for every item, including ids not listed here.
        switch (item.getItemId()){
            case R.id.nav_search:
                try{
                    ProgressDialog progressDialog = ProgressDialog.show(DownloadedActivity.this, "Loading", "Please wait...", true);
                    Intent intent = new Intent(DownloadedActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // startActivity returns at once, so the progress dialog is dismissed almost as
                    // soon as it appears.
                    progressDialog.dismiss();
                }catch (Exception e){
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(Gravity.START);
                }
                break;

            case R.id.homeA:
                try {
                    Intent homeClearTop = new Intent(this, Main_Menu.class);
                    startActivity(homeClearTop);
                    // Finishing here means Back from Main_Menu does not return to this screen.
                    finish();
                }catch (Exception e){

                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout drawerlayout = (DrawerLayout)findViewById(R.id.drawer_layout);
                    drawerlayout.closeDrawer(Gravity.START);
                }
                break;

            case R.id.nav_downloads:
                try{
                    // Targets this same activity class; with CLEAR_TOP, an existing instance in
                    // the task is brought forward rather than a new one stacked.
                    Intent downloads = new Intent(this,DownloadedActivity.class);
                    downloads.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    final ProgressDialog progressDialog = ProgressDialog.show(DownloadedActivity.this, "Loading", "Please wait...", true);
                    startActivity(downloads);
                    progressDialog.dismiss();
                }catch (Exception e){
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
                    drawer.closeDrawer(Gravity.START);
                }

                break;
            case R.id.moreapps:
                try {
                    if (isOnline()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getString(R.string.Application_MoreApps)));
                        startActivity(intent);


                    } else {
                        Toast.makeText(this,"No Network Connection!!!",Toast.LENGTH_SHORT).show();


                    }
                }catch (Exception e){
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout drawerlayout = (DrawerLayout)findViewById(R.id.drawer_layout);
                    drawerlayout.closeDrawer(Gravity.START);
                }
                break;
            case R.id.rateapp:
                try {
                    if (isOnline()) {
                        // The market: scheme is handled by an installed store app. Its absence is
                        // caught by the inner catch, so it gets its own message instead of the
                        // generic toast.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(this, " Unable to find market app", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this,"No Network Connection!!!",Toast.LENGTH_SHORT).show();


                    }
                }catch (Exception e){
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout drawerlayout = (DrawerLayout)findViewById(R.id.drawer_layout);
                    drawerlayout.closeDrawer(Gravity.START);
                }
                break;
            case R.id.privacy:
                try {
                    if (isOnline()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getString(R.string.Privacy_Application)));
                        startActivity(intent);

                    } else {
                        Toast.makeText(this,"No Network Connection!!!",Toast.LENGTH_SHORT).show();


                    }
                }catch (Exception e){
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout drawerlayout = (DrawerLayout)findViewById(R.id.drawer_layout);
                    drawerlayout.closeDrawer(Gravity.START);
                }
                break;
        }
        return true;
    }

    public void ShowStartAppINT() {
        // Every callback is empty, so the ad is shown and nothing reacts to its display, click,
        // hide or failure.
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
    private void FBBANER() {

        // The banner is built in code at a height of 50 and attached to banner_container before
        // loading. The adView field is kept so onDestroy can release it.
        adView = new AdView(this, getResources().getString(R.string.DownloadedMoviePageBanner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the live permission state instead of reading grantResults; recreate reruns
        // onCreate, which then performs the scan.
        if (requestCode == PARAMS_CODE && hasPermissions()) {
            recreate();
        }
    }
    @Override
    protected void onDestroy() {
        // adView stays null when "locked" was true at creation, because FBBANER never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // apply writes the flag asynchronously. Ads already shown in this session stay, which is
        // why the message asks for a restart; hiding the lock icon blocks repeat purchase taps.
        Toast.makeText(this, "Successfully Purchased Pro-Version. Restart App. Thanks!", Toast.LENGTH_SHORT).show();
        SharedPreferences pref = this.getSharedPreferences("obd", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("locked", true);
        editor.apply();
        lock.setVisibility(View.GONE);

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Every billing error, including a purchase the user cancels, gets the same toast;
        // errorCode and error are not inspected.
        Toast.makeText(this,"Purchase not done!",Toast.LENGTH_SHORT).show();

    }
}
