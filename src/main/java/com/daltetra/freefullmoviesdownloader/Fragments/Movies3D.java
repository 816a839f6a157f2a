/*
 * Shows the seed, peer and size figures for one torrent release and wires two buttons to them. One
 * button hands the .torrent URL to the system DownloadManager; the other opens the magnet link
 * through an app chooser. Every value is read from the argument Bundle in onCreateView, and the
 * ads and progress dialog are built on the activity that onAttach stores, which the fragment
 * lifecycle sets before the view is created. The download path checks the network, then for an
 * empty URL, then the storage permission. The magnet path first loads a Facebook interstitial and
 * opens the link once the ad is dismissed or fails.
 */
package com.daltetra.freefullmoviesdownloader.Fragments;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetra.freefullmoviesdownloader.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * The host must attach arguments under the keys read in onCreateView before the fragment is shown,
 * and the host activity must be a FragmentActivity.
 */
public class Movies3D extends Fragment {

    TextView seeds3d,peers3d,quality,size3;
    /**
     * Raw strings copied from the argument Bundle; magfinal3d is rebuilt from mag3d on every
     * magnet attempt.
     */
    String seed3d,peer3d,qual3,url3d,mag3d,size3d,title_long,magfinal3d;
    LinearLayout torrents,mtorrents;


    /**
     * Request code passed with the storage permission prompt; Movies720 uses the same value.
     */
    private static final int PARAMS_CODE = 998;


    private com.facebook.ads.InterstitialAd MagnetFBInterstitial;


    private com.google.android.gms.ads.InterstitialAd TorrentAdmobInterstitial;
    DownloadManager downloadManager;
    public Movies3D() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    /**
     * Set in onAttach and used as the Context for the ads, the dialog and the success toast.
     */
    FragmentActivity fragmentActivity;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_movies3_d, container, false);


        // Only constructed here; MagnetFB attaches the listener and starts loading on each magnet
        // click.
        MagnetFBInterstitial = new com.facebook.ads.InterstitialAd(fragmentActivity,getString(R.string.MagnetBTNInterstitialFB));


        TorrentAdmobInterstitial = new com.google.android.gms.ads.InterstitialAd(fragmentActivity);
        TorrentAdmobInterstitial.setAdUnitId(getString(R.string.ADinterstitialgo));
        TorrentAdmobInterstitial.loadAd(new AdRequest.Builder().build());


        progressDialog = new ProgressDialog(fragmentActivity);
        progressDialog.setTitle("ProgressDialog");
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the user cannot close it with back; on the magnet path it stays up
        // until the ad is displayed or reports an error.
        progressDialog.setCancelable(false);
        downloadManager = (DownloadManager)getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        seeds3d = (TextView)view.findViewById(R.id.seeds3d);
        peers3d = (TextView)view.findViewById(R.id.peers3d);
        size3 = (TextView)view.findViewById(R.id.fragsize3d);
        torrents = (LinearLayout)view.findViewById(R.id.lineartorrentbtn3d);
        mtorrents = (LinearLayout)view.findViewById(R.id.linearmagnetbtn3d);

        // A fragment created without arguments throws a NullPointerException here; a missing key
        // yields null rather than failing.
        seed3d = getArguments().getString("seeds3d");
        peer3d = getArguments().getString("peers3d");
        qual3 = getArguments().getString("qual3");
        url3d = getArguments().getString("url3d");
        mag3d = getArguments().getString("mag3d");
        size3d = getArguments().getString("size3d");
        title_long = getArguments().getString("title_long");




        size3.setText(size3d);
        // String concatenation turns a seed value of "12" into "12 Seeds", and a missing value
        // into "null Seeds".
        seeds3d.setText(seed3d+" Seeds");
        peers3d.setText(peer3d+" Peers");


        torrents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.show();
                progressDialog.dismiss();
                // The order matters: offline and empty-URL cases only toast and never reach the
                // permission check or the download.
                if(isOnline()) {
                    if(!url3d.isEmpty()) {

                        // When the permission is missing, this click only raises the prompt and
                        // enqueues nothing, so the user has to tap again after granting it.
                        if(hasPermissions()!=true) {
                            requestPermis();

                        }else {
                            Uri uri = Uri.parse(url3d);



                            Log.d("tprrent720",uri.toString());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setTitle("Downloading..."+title_long);
                            request.setDescription(title_long);
                            // The file goes into the public Downloads directory and is named after
                            // title_long, so a title "Movie X" is saved as Downloads/Movie X.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title_long);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

                            // The system service keeps downloading after this fragment is
                            // gone, with a visible notification.
                            downloadManager.enqueue(request);
                            Toast.makeText(fragmentActivity, "Downloading Started!", Toast.LENGTH_SHORT).show();



                        }
                    }else {
                        Toast.makeText(getContext(),"This torrent has removed. Try another!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                }

                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        });

        mtorrents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed later by the ad callbacks, not here, so it covers the
                // screen while the ad loads.
                progressDialog.show();

                Log.d("magnet720","clicked on magnetlink");
                MagnetFB();
            }
        });


return view;
    }




    /**
     * Reassigns the listener and starts a fresh load on every call, so repeated clicks each
     * trigger their own load, show and link-opening sequence.
     */
    private void MagnetFB(){

        MagnetFBInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                progressDialog.dismiss();
                Log.e("Fragments", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("Fragments", "Interstitial ad dismissed.");
                // Strips every single quote, so "'abc'" becomes "abc"; a null mag3d throws here.
                magfinal3d = mag3d.replaceAll("'", "");
                Log.d("m720",magfinal3d);

                if(isOnline()){
                    // An empty link after stripping means nothing is launched and only a toast is
                    // shown.
                    if(!magfinal3d.isEmpty()){

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setType("application/x-bittorrent");
                        intent.setData(Uri.parse(magfinal3d));
                        startActivity(Intent.createChooser(intent, "Please Select/Install Utorrent/Bittorrent to start!!!")); }
                    else {
                        Toast.makeText(getContext(),"This torrent has removed. Try another!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Load errors lead to the same link-opening steps as a dismissed ad, so the magnet
                // link still opens when no ad can be shown.
                progressDialog.dismiss();
                Log.e("Fragments", "Interstitial ad failed to load: " + adError.getErrorMessage());
                magfinal3d = mag3d.replaceAll("'", "");
                Log.d("m720",magfinal3d);

                if(isOnline()){
                    if(!magfinal3d.isEmpty()){

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setType("application/x-bittorrent");
                        intent.setData(Uri.parse(magfinal3d));
                        startActivity(Intent.createChooser(intent, "Please Select/Install Utorrent/Bittorrent to start!!!")); }
                    else {
                        Toast.makeText(getContext(),"This torrent has removed. Try another!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("Fragments", "Interstitial ad is loaded and ready to be displayed!");
                // The ad is shown as soon as it loads; its dismissal then runs the link-opening
                // code above.
                MagnetFBInterstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("Fragments", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("Fragments", "Interstitial ad impression logged!");
            }
        });
        // Loading runs asynchronously; the listener set above decides what happens next.
        MagnetFBInterstitial.loadAd();

    }


    //check internet connection
    public boolean isOnline() {
        // getActiveNetworkInfo returns null when there is no active network, which gives false.
        ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A connection that is still being set up also counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }





    /**
     * Returns false if any listed permission is not granted; with one entry the result is simply
     * that permission's state.
     */
    public boolean hasPermissions() {
        boolean ret = true;

        String[] REQUIRED_SDK_PERMISSIONS;
        REQUIRED_SDK_PERMISSIONS = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE };
        for (String p : REQUIRED_SDK_PERMISSIONS) {
            int res = PermissionChecker.checkCallingOrSelfPermission(getContext(),p);
            if (res != PackageManager.PERMISSION_GRANTED) {
                ret = false;
            }
        }


        return ret;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a FragmentActivity makes this cast throw ClassCastException.
        fragmentActivity = (FragmentActivity) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void requestPermis(){
        String[] PARAMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Below Android 6.0 no prompt is shown, because runtime permission requests exist only
        // from that level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(PARAMS,  PARAMS_CODE);
        }

    }


}
