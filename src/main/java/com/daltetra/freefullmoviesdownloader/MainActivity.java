/*
 * Runs a movie search screen: the typed title is sent to a JSON movie API through Retrofit, and
 * each returned movie and its torrents are flattened into Global_Pojo rows carrying per-quality
 * magnet links, which SearchAdapter shows in a two-column grid. A "locked" boolean in the "obd"
 * SharedPreferences file, set only when a billing purchase succeeds, gates each shown call to the
 * StartApp interstitial before loading, reloading, searching and drawer navigation. Drawer items
 * restart this screen, open DownloadedActivity behind an optional AdMob interstitial, open
 * Main_Menu, or leave the app for the store page and external links. onCreate must bind the views
 * and set limit before any search, because the asynchronous search callback writes into those
 * views and fields.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.daltetra.freefullmoviesdownloader.Adapters.SearchAdapter;
import com.daltetra.freefullmoviesdownloader.Interface.Global_Interface;
import com.daltetra.freefullmoviesdownloader.Pojo.Global_Pojo.Global_Pojo;
import com.daltetra.freefullmoviesdownloader.Pojo.feed;
import com.daltetra.freefullmoviesdownloader.Pojo.movies;
import com.daltetra.freefullmoviesdownloader.Pojo.torrents;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts both as the drawer's item listener and as the billing handler, so purchase results arrive
 * here and can flip the premium flag and hide the lock icon directly.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BillingProcessor.IBillingHandler {
    private static final String TAG ="Main_Activity" ;
    private NativeAd nativeAd;
    private NativeAd nativeAd2;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd NavSearchBtnInterstitial;
    private InterstitialAd mInterstitialAd2;

    /**
     * Holds the most recent premium dialog built by the lock icon; it is replaced on every tap.
     */
    AlertDialog alertDialog4 = null;
    BillingProcessor bp;
    ImageView lock;
    ImageView trans;


    Toolbar toolbar;
    ProgressBar progressBar;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    Button back,exit,search_btn;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Movies from the latest search response, or null when the response body could not be walked
     * down to its movie list; extractData reads it.
     */
    ArrayList<movies> allData;
    ArrayList<torrents> torr;
    TextView error,error1;
    ScrollView native_conatiner,native_conatiner2;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    AppEventsLogger logger;
    private AdView adView1;

    ImageView SearchAgain;
    EditText query;
    TextView guidline;
    LinearLayout searchcontainer;

    /**
     * Rows built by extractData for the current result set; a new list replaces it on each
     * successful search.
     */
    ArrayList<Global_Pojo> receiveList;
    SearchAdapter adapter;
    /**
     * Maximum number of results requested per search, passed to the API call; set to 50 in
     * onCreate.
     */
    int limit;
    View bg;
    Banner ban;

    /**
     * Created at field initialisation with this activity, so the same StartApp instance serves
     * every interstitial request made through ShowStartAppINT.
     */
    private StartAppAd startAppAd = new StartAppAd(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Paired with activateApp in onResume and deactivateApp in onPause so the SDK's app-event
        // logging tracks foreground time.
        AppEventsLogger.activateApp(this);

        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);

        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        // Hidden until a search starts; search() makes it visible and each callback path hides it
        // again.
        progressBar.setVisibility(View.INVISIBLE);

        AdSettings.addTestDevice("00000000-0000-0000-0000-000000000000");

        NavSearchBtnInterstitial = new InterstitialAd(this);
        NavSearchBtnInterstitial.setAdUnitId(getResources().getString(R.string.ADinterstitialgo));
        NavSearchBtnInterstitial.loadAd(new AdRequest.Builder().build());

        // The premium flag is read fresh from preferences here and in each click handler, so a
        // purchase suppresses interstitials on the next action without a restart.
        SharedPreferences pref = getSharedPreferences("obd", MODE_PRIVATE);
        Boolean locked = pref.getBoolean("locked", false);
        if(!locked) {
            ShowStartAppINT();
        }
        else if (ban != null) ban.setVisibility(View.GONE);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");


        searchcontainer=(LinearLayout) findViewById(R.id.search_container);


        SearchAgain = (ImageView) findViewById(R.id.searchagain);
        SearchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences pref = getSharedPreferences("obd", MODE_PRIVATE);
                Boolean locked = pref.getBoolean("locked", false);
                if(!locked) {
                    ShowStartAppINT();

                }
                // With CLEAR_TOP this screen is relaunched, and any activities above an existing
                // MainActivity are cleared, giving a blank search form.
                Intent i = new Intent(getApplicationContext(),MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });


        error=(TextView) findViewById(R.id.tv_error);
        error1=(TextView) findViewById(R.id.tv_error1);
        guidline=(TextView) findViewById(R.id.tv_message);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ADinterstitialgo));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getResources().getString(R.string.ADinterstitialgo));
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar));
        }

        search_btn = (Button) findViewById(R.id.searchbtn);
        query = (EditText) findViewById(R.id.searchbelowtext);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bar is shown at once and hidden again when online, because search() shows
                // its own progress while the request runs.
                progressBar.setVisibility(View.VISIBLE);
                SharedPreferences pref = getSharedPreferences("obd", MODE_PRIVATE);
                Boolean locked = pref.getBoolean("locked", false);

                if(!locked) {
                    ShowStartAppINT();
                }

                if (isOnline()) {
                    progressBar.setVisibility(View.INVISIBLE);
                    // The query is trimmed before both the empty check and the request, so input
                    // of only spaces is rejected with a toast instead of being sent.
                    if (!query.getText().toString().trim().isEmpty()) {
                        search(query.getText().toString().trim(), limit);
                    }
                    else Toast.makeText(MainActivity.this, "Enter something to search!!!", Toast.LENGTH_SHORT).show();


                } else {
                    Toast.makeText(MainActivity.this, "No Network Connection!!!", Toast.LENGTH_SHORT).show();

                }

            }
        });



        //initializing toolbar
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //adding navigation listeners
        NavigationView view= (NavigationView) findViewById(R.id.navigation_view);
        view.setNavigationItemSelectedListener(this);

        //adding drawerlistener
        drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar so the toolbar's navigation icon opens and closes it; the
        // two strings are accessibility descriptions.
        actionBarDrawerToggle=new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.drawer_open,R.string.drawer_close);

        // setDrawerListener replaces any earlier listener, so the toggle is the only drawer
        // listener.
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        receiveList = new ArrayList<>();




        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The grid stays invisible until search() runs, and it is hidden again when a search
        // returns no movies.
        recyclerView.setVisibility(View.INVISIBLE);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,true);


        // This two-column grid is the layout manager actually attached to the list.
        GridLayoutManager layoutManager1 = new GridLayoutManager(getApplicationContext(),2);
        recyclerView.setLayoutManager(layoutManager1);

        limit=50;

        // The handler argument is this activity, so onProductPurchased and onBillingError receive
        // the outcome of purchases started from the premium dialog.
        bp = new BillingProcessor(this, getResources().getString(R.string.Api), this);
        bp.initialize();
        lock = (ImageView) findViewById(R.id.lock);
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences pref = getSharedPreferences("obd", MODE_PRIVATE);
                Boolean locked = pref.getBoolean("locked", false);
                AlertDialog.Builder dialogBuilder4 = new AlertDialog.Builder(MainActivity.this);

                // Non-premium users get the premium layout with a buy button; premium users get a
                // toast, yet the dialog is still created and shown in both branches, without a
                // custom view when locked.
                if(!locked) {

                    View dialogView4 =getLayoutInflater().inflate(R.layout.premium,null);

                    dialogBuilder4.setView(dialogView4);

                    Button buynow = (Button) dialogView4.findViewById(R.id.button7);
                    buynow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the billing flow for the product id stored in resources;
                            // success lands in onProductPurchased, failure in onBillingError.
                            bp.purchase(MainActivity.this,getResources().getString(R.string.Purchase_AppID));
                            bp.consumePurchase(getResources().getString(R.string.Purchase_AppID));
                        }
                    });
                } else {
                    Toast.makeText(MainActivity.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                }
                alertDialog4 = dialogBuilder4.create();
                alertDialog4.show();

            }
        });



    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle's icon with the drawer's restored open or closed state; it depends on
        // actionBarDrawerToggle having been created in onCreate.
        actionBarDrawerToggle.syncState();
    }

    private void search(String query, int limit) {
        // Clearing both error texts first means a successful search after a failed one leaves no
        // stale message.
        error.setText("");
        error1.setText("");
        recyclerView.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.VISIBLE);
        OkHttpClient.Builder httpClient=new OkHttpClient.Builder();

        // A new Retrofit and OkHttp client are built for each search; the base URL can be
        // overridden with the movies.api.url system property and otherwise uses the built-in
        // default.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(System.getProperty("movies.api.url", "https://yts.ag/api/v2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        Global_Interface webinterface = retrofit.create(Global_Interface.class);

        Call<feed> call=webinterface.search(query,limit);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<feed>() {
            @Override
            public void onResponse(Call<feed> call, Response<feed> response) {

                // Any null along body, data or movies throws here and is caught, leaving allData
                // null; that case then also falls into the empty branch below, so the user sees
                // two toasts.
                try {
                    allData = response.body().getData().getMovies();
                } catch (Exception e){
                    allData = null;
                    Toast.makeText(MainActivity.this, "Sorry. No torrent found with this name", Toast.LENGTH_SHORT).show();

                }

                // Only a non-empty movie list replaces the adapter; on success the search form and
                // guideline are hidden so the grid takes their place.
                if (allData != null && !allData.isEmpty() ) {

                    searchcontainer.setVisibility(View.INVISIBLE);
                    guidline.setVisibility(View.INVISIBLE);
                    receiveList =extractData();
                    adapter = new SearchAdapter(MainActivity.this,receiveList);
                    recyclerView.setAdapter(adapter);
                    progressBar.setVisibility(View.INVISIBLE);



                }
                else{
                    recyclerView.setVisibility(View.INVISIBLE);
                    // The query box is cleared and both error texts are filled so the empty result
                    // is explained on screen.
                    MainActivity.this.query.setText("");

                    Toast.makeText(MainActivity.this, "No torrent found!!!", Toast.LENGTH_SHORT).show();
                    error1.setText(getResources().getString(R.string.sorry));
                    error.setText(getResources().getString(R.string.Error_Messages));
                    progressBar.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void onFailure(Call<feed> call, Throwable t) {

                Toast.makeText(MainActivity.this, "Sorry. Server Down or No torrent of this movie. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Copies each movie's titles, cover images and rating into a Global_Pojo, records at most one
     * genre, and fills the 720p, 1080p and 3D slots from its torrents with a magnet link built
     * from the URL-encoded hash and long title; the only caller is onResponse, after allData has
     * been checked non-null and non-empty.
     */
    private ArrayList<Global_Pojo> extractData() {
        String encoded = null,encoded1 = null;


        ArrayList<Global_Pojo> storimages =new ArrayList<>();
        ArrayList<torrents> torrent1=new ArrayList<>();





        // Any exception thrown while building rows stops the loop; rows already added are still
        // returned, and the movie being processed is dropped.
        try {

            if (!(allData.isEmpty()) && allData != null ) {

                for (int index = 0; index < allData.size(); index++) {


                    Global_Pojo images = new Global_Pojo();

                    String collectTitle = allData.get(index).getTitle();
                    images.setTitle(collectTitle);

                   String collectTitleLong = allData.get(index).getTitle_long();
                    images.setTitle_long(collectTitleLong);
                    try {
                        // encoded1 is the long title in form encoding, reused in every magnet link
                        // of this movie; for example "Big Movie" becomes "Big+Movie".
                        encoded1 = URLEncoder.encode(collectTitleLong, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        Toast.makeText(MainActivity.this, "Sorry. Error in getting data. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();
                    }
                    String collectlargeImage = allData.get(index).getLarge_cover_image();
                    images.setLarge_cover_image(collectlargeImage);

                    String collectSmallImage = allData.get(index).getMedium_cover_image();
                    images.setMedium_cover_image(collectSmallImage);

                    String collectLargeLittleImage = allData.get(index).getSmall_cover_image();
                    images.setSmall_cover_image(collectLargeLittleImage);

                    String collectRating = allData.get(index).getRating();
                    images.setRating(collectRating);

                    // A movie without a genres array is treated as having none, so the checks
                    // below set nothing rather than throwing.
                    String[] name = allData.get(index).getGenres();
                    if (name == null) {
                        name = new String[0];
                    }

                    // Only the first match in the order Action, Adventure, Sci-Fi, Horror is
                    // stored: genres ["Horror", "Action"] set only the Action field.
                    if (Arrays.asList(name).contains("Action")) {
                        images.setAction("Action");
                    } else if (Arrays.asList(name).contains("Adventure")) {
                        images.setAdventure("Adventure");
                    } else if (Arrays.asList(name).contains("Sci-Fi")) {
                        images.setScifi("Sci-Fi");
                    } else if (Arrays.asList(name).contains("Horror")) {
                        images.setHorror("Horror");
                    }


                    torrent1 = allData.get(index).getTorrents();
                    // A missing torrent list is replaced with an empty one, so the movie is still
                    // added with no quality slots filled.
                    if (torrent1 == null) {
                        torrent1 = new ArrayList<>();
                    }
                    for(int torrentIndex=0;torrentIndex<torrent1.size();torrentIndex++){
                        String quality = torrent1.get(torrentIndex).getQuality();
                        String url = torrent1.get(torrentIndex).getUrl();
                        String seeds = torrent1.get(torrentIndex).getSeeds();
                        String peers = torrent1.get(torrentIndex).getPeers();
                        String size = torrent1.get(torrentIndex).getSize();
                        String hash = torrent1.get(torrentIndex).getHash();
                        try {
                            // The hash is URL-encoded before going into the xt parameter; a null
                            // hash throws here and ends extraction through the outer catch.
                            encoded = URLEncoder.encode(hash, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            Toast.makeText(MainActivity.this, "Error Occurred while encoding!!!", Toast.LENGTH_SHORT).show();
                        }

                        // Only the exact strings "720p", "1080p" and "3D" are stored; other
                        // qualities are skipped, and a later torrent of the same quality
                        // overwrites the earlier one's slot.
                        if (quality.equals("720p")) {
                            // The link is the encoded hash as the BitTorrent info-hash, a display
                            // name made of the encoded title and a quality tag, then a fixed list
                            // of UDP trackers.
                            String mag = "magnet:?xt=urn:btih:" + encoded + "&dn=+'"+encoded1+"'+%5B'720p'%5D+%5BYTS.AG%5D&tr=udp%3A%2F%2Fglotorrents.pw%3A6969%2Fannounce&tr=udp%3A%2F%2Ftracker.openbittorrent.com%3A80&tr=udp%3A%2F%2Ftracker.coppersurfer.tk%3A6969&tr=udp%3A%2F%2Ftracker.leechers-paradise.org%3A6969&tr=udp%3A%2F%2Fp4p.arenabg.ch%3A1337&tr=udp%3A%2F%2Ftracker.internetwarriors.net%3A1337";
                            Log.d("ye hy", mag);
                            images.setQuality720(quality);
                            images.setUrl720(url);
                            images.setMag720(mag);
                            images.setSize720(size);
                            images.setSeeds720(seeds);
                            Log.d("seeds", seeds);

                            images.setPeers720(peers);
                        } else if (quality.equals("1080p")) {

                            // Same layout as the 720p link with the 1080p tag, stored in the 1080
                            // fields of the row.
                            String mag = "magnet:?xt=urn:btih:" + encoded + "&dn=+'"+encoded1+"'+%5B'1080p'%5D+%5BYTS.AG%5D&tr=udp%3A%2F%2Fglotorrents.pw%3A6969%2Fannounce&tr=udp%3A%2F%2Ftracker.openbittorrent.com%3A80&tr=udp%3A%2F%2Ftracker.coppersurfer.tk%3A6969&tr=udp%3A%2F%2Ftracker.leechers-paradise.org%3A6969&tr=udp%3A%2F%2Fp4p.arenabg.ch%3A1337&tr=udp%3A%2F%2Ftracker.internetwarriors.net%3A1337";

                            images.setQuality1080(quality);
                            images.setUrl1080(url);
                            images.setMag1080(mag);
                            images.setSize1080(size);
                            images.setSeeds1080(seeds);
                            Log.d("seeds", seeds);

                            images.setPeers1080(peers);

                        } else if (quality.equals("3D")) {

                            // Same layout again with the 3D tag, stored in the 3D fields.
                            String mag = "magnet:?xt=urn:btih:" + encoded + "&dn=+'"+encoded1+"'+%5B'3D'%5D+%5BYTS.AG%5D&tr=udp%3A%2F%2Fglotorrents.pw%3A6969%2Fannounce&tr=udp%3A%2F%2Ftracker.openbittorrent.com%3A80&tr=udp%3A%2F%2Ftracker.coppersurfer.tk%3A6969&tr=udp%3A%2F%2Ftracker.leechers-paradise.org%3A6969&tr=udp%3A%2F%2Fp4p.arenabg.ch%3A1337&tr=udp%3A%2F%2Ftracker.internetwarriors.net%3A1337";

                            images.setQuality3D(quality);
                            images.setUrl3D(url);
                            images.setMag3D(mag);
                            images.setSize3D(size);
                            images.setSeeds3D(seeds);
                            Log.d("seeds", seeds);
                            Log.d("seed3d", seeds);

                            images.setPeers3D(peers);

                        }


                    }


                    // Each movie yields exactly one row, whatever number of its torrents matched a
                    // known quality.
                    storimages.add(images);

                }

            }

        } catch (Exception e){
        Toast.makeText(this, "Sorry. No torrent found with this name. Please Try only yts website movies. Thanks!!!", Toast.LENGTH_SHORT).show();
         }

        return storimages;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating a menu, so the toolbar shows no options items.
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each handled item returns true on success; when a case throws, it toasts, closes the
        // drawer and falls through to the final return true.
        switch (item.getItemId()) {

            case R.id.nav_search:
                try {

                    SharedPreferences pref = getSharedPreferences("obd", MODE_PRIVATE);
                    Boolean locked = pref.getBoolean("locked", false);
                    if(!locked) {
                        ShowStartAppINT();
                    }

                    // Starts a fresh search screen and finishes this one, so the back stack does
                    // not hold a duplicate; unlike the reload icon, no CLEAR_TOP flag is used.
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                    return true;
                } catch (Exception e) {
                    Toast.makeText(this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();
                    DrawerLayout drawerLayout= (DrawerLayout)findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                break;


            case R.id.nav_downloads:
                try {
                    final Intent intent=new Intent(this,DownloadedActivity.class);

                    // The blocking progress dialog covers the wait; it is dismissed right away
                    // when the ad is shown or when the activity is opened directly.
                    final ProgressDialog dialog = ProgressDialog.show(MainActivity.this,"Loading","Please wait...",true);
                    if (mInterstitialAd2.isLoaded()) {
                        mInterstitialAd2.show();
                        dialog.dismiss();
                        // The listener makes DownloadedActivity open only after the user closes
                        // the interstitial.
                        mInterstitialAd2.setAdListener(new AdListener(){
                            public void onAdClosed() {
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        startActivity(intent);
                        dialog.dismiss();
                    }
                    return true;
                }catch (Exception e){
                    Toast.makeText(this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();
                    DrawerLayout drawerLayout= (DrawerLayout)findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                break;

            case R.id.rateapp:
                try{
                    if (isOnline())
                    {
                        // The market: scheme targets an installed store app; if none can handle
                        // it, ActivityNotFoundException is caught and reported with a toast.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(this, " Unable to find market app", Toast.LENGTH_LONG).show();
                        }
                    }
                    else
                        Toast.makeText(this, "No Network Connection!!!", Toast.LENGTH_SHORT).show();

                    return true;
                }catch (Exception e){
                    Toast.makeText(this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();
                    DrawerLayout drawerLayout= (DrawerLayout)findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                break;



            case R.id.homeA:
                try {
                    Intent intent = new Intent(this, Main_Menu.class);
                    startActivity(intent);
                    // Finishing this screen means back from Main_Menu does not return to the
                    // search.
                    finish();
                    return true;
                }  catch (Exception e){
                    Toast.makeText(this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();
                    DrawerLayout drawerLayout= (DrawerLayout)findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                break;


            case R.id.privacy:
                try{
                    if (isOnline())
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // The privacy page URL comes from a string resource and opens in whatever
                        // app handles ACTION_VIEW for it.
                        i.setData(Uri.parse(getString(R.string.Privacy_Application)));
                        startActivity(i);
                    }
                    else
                        Toast.makeText(this, "No Network Connection!!!", Toast.LENGTH_SHORT).show();


                    return true;
                }catch (Exception e){
                    Toast.makeText(this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();
                    DrawerLayout drawerLayout= (DrawerLayout)findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                break;

            case R.id.moreapps:
                try{
                    if (isOnline())
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // Same pattern as the privacy item, using the more-apps URL resource.
                        i.setData(Uri.parse(getString(R.string.Application_MoreApps)));
                        startActivity(i);
                    }
                    else
                        Toast.makeText(this, "No Network Connection!!!", Toast.LENGTH_SHORT).show();


                    return true;
                }catch (Exception e){
                    Toast.makeText(this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();
                    DrawerLayout drawerLayout= (DrawerLayout)findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                break;

        }

        return true;
    }
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is checked before
        // calling into it.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online, so a request may still fail and end
        // in onFailure.
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            return true;
        }
        return false;
    }

    @Override
    public void onProductPurchased(String s, TransactionDetails transactionDetails) {


        // The toast asks for a restart because the banner is only hidden during onCreate;
        // interstitials stop at once since every handler rereads the flag.
        Toast.makeText(this, "Successfully Purchased Pro-Version. Restart App. Thanks!", Toast.LENGTH_SHORT).show();
        SharedPreferences prefs = getSharedPreferences("obd", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // This is the only place the premium flag is written; apply saves it asynchronously, which
        // is enough because readers go through the same SharedPreferences instance.
        editor.putBoolean("locked", true);
        editor.apply();
        // Hiding the lock icon prevents opening the premium dialog again in this session.
        lock.setVisibility(View.GONE);

    }

    @Override
    public void onBillingError(int i, Throwable throwable) {
        // Every billing error, including a user cancel, produces the same toast and leaves the
        // premium flag unchanged.
        Toast.makeText(this, "Purchase not done!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }


    @Override
    public void onDestroy() {

        // The interstitial reference is dropped and the native ad destroyed before super.onDestroy
        // so the activity does not keep ad objects alive.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        if(nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Called in every onResume, matching the deactivateApp call in onPause so each foreground
        // session is counted.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    /**
     * Shows a StartApp interstitial whose listener callbacks are all empty, so callers do not wait
     * for the ad and continue with their navigation or search right away.
     */
    public void ShowStartAppINT() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }
        });
    }

    private void FBInterstitial() {

    }

}
