/*
 * Shows seed, peer and size figures for one 720p release, with a button that queues the .torrent
 * URL in the system DownloadManager and a button that opens the magnet link in an app chooser. It
 * reads its values from the argument Bundle in onCreateView. It relies on onAttach having stored
 * the activity for the dialog and the ads. Unlike Movies3D, the magnet button opens the link right
 * away without waiting for an ad. The download click runs inside a try/catch that logs any
 * exception instead of crashing.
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
import com.google.android.gms.ads.AdRequest;

public class Movies720 extends Fragment {

    TextView seeds720,peers720,quality,size1;
    /**
     * Strings copied from the argument Bundle; magfinal720 is recomputed from mag720 on each
     * magnet click.
     */
    String seed720,peer720,qual,url720,mag720,size720,title_long,magfinal720;
    LinearLayout torrents,mtorrents;

    private static final int PARAMS_CODE = 998;
    DownloadManager downloadManager;


    private com.facebook.ads.InterstitialAd MagnetFBInterstitial;

    private com.google.android.gms.ads.InterstitialAd TorrentAdmobInterstitial;

    public Movies720() {
        // Required empty public constructor
    }


    /**
     * Set in onAttach; it must be non-null before onCreateView builds the dialog and ads.
     */
    FragmentActivity fragmentActivity;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_movies720, container, false);


        MagnetFBInterstitial = new com.facebook.ads.InterstitialAd(fragmentActivity,getString(R.string.MagnetBTNInterstitialFB));


        TorrentAdmobInterstitial = new com.google.android.gms.ads.InterstitialAd(fragmentActivity);
        TorrentAdmobInterstitial.setAdUnitId(getString(R.string.FBinterstitial_Magnet_download_Btn));
        TorrentAdmobInterstitial.loadAd(new AdRequest.Builder().build());



        progressDialog = new ProgressDialog(fragmentActivity);
        progressDialog.setTitle("ProgressDialog");
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        downloadManager = (DownloadManager)getActivity().getSystemService(Context.DOWNLOAD_SERVICE);



        seeds720 = view.findViewById(R.id.seeds720);
        peers720 = view.findViewById(R.id.peers720);
        size1 = view.findViewById(R.id.fragsize720);
        torrents = view.findViewById(R.id.lineartorrentbtn720);
        mtorrents = view.findViewById(R.id.linearmagnetbtn720);

        // A fragment created without arguments throws a NullPointerException here, outside any try
        // block.
        seed720 = getArguments().getString("seeds720");
        peer720 = getArguments().getString("peers720");
        qual = getArguments().getString("qual");
        url720 = getArguments().getString("url720");
        mag720 = getArguments().getString("mag720");
        size720 = getArguments().getString("size720");
        title_long = getArguments().getString("title_long");




        // A seed count of "8" is displayed as "8 Seeds"; a missing value shows as "null Seeds".
        seeds720.setText(seed720+" Seeds");
        size1.setText(size720);
        peers720.setText(peer720+" Peers");



        torrents.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                progressDialog.show();
                progressDialog.dismiss();

                // Exceptions in the download branch are logged and the click then just ends.
                // Examples are a NullPointerException from a missing url720, or an
                // IllegalStateException when the Downloads directory cannot be created.
                try
                {
                if(isOnline()) {
                    // Concatenating with "" makes a null URL display as "null" instead of
                    // throwing.
                    Toast.makeText(getContext(), url720+"", Toast.LENGTH_SHORT).show();
                    if(!url720.isEmpty()) {

                        // A missing permission only triggers the prompt; the download needs a
                        // second tap after granting it.
                        if(hasPermissions()!=true) {
                            requestPermis();

                        }else {

                            Uri uri = Uri.parse(url720);

                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setTitle("Downloading..."+title_long);
                            request.setDescription(title_long);
                            // The file name in the public Downloads directory is title_long as
                            // given.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title_long);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

                            // No toast confirms this; the system notification is the only sign the
                            // download started.
                            downloadManager.enqueue(request);

                        }
                    }else {
                        Toast.makeText(getContext(),"This torrent has removed. Try another!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                }
                }
                catch(Exception e )
                {
                    Log.i("720error", "onClick: 720"+e.toString());
                }
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        });

        mtorrents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MagnetFB dismisses the dialog straight away, so it appears only briefly.
                progressDialog.show();

                MagnetFB();

            }
        });



        return view;
    }

    /**
     * Runs synchronously on the click with no ad step, checking the network and then for an empty
     * link.
     */
    private void MagnetFB(){

        progressDialog.dismiss();
        // Removes all single quotes, so "'abc'" becomes "abc"; this sits outside any try block, so
        // a null mag720 throws.
        magfinal720 = mag720.replaceAll("'", "");
        Log.d("m1080",magfinal720);

        if(isOnline()){
            if(!magfinal720.isEmpty()){

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType("application/x-bittorrent");
                intent.setData(Uri.parse(magfinal720));
                startActivity(Intent.createChooser(intent, "Please Select/Install Utorrent/Bittorrent to start!!!")); }
            else {
                Toast.makeText(getContext(),"This torrent has removed. Try another!!", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(getContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
        }

    }

    //check internet connection
    public boolean isOnline() {
        // A null active network means offline.
        ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A connection still being established also counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }



    /**
     * Returns false as soon as any permission in the array is not granted.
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
        // The cast fails with ClassCastException if the host is not a FragmentActivity.
        fragmentActivity = (FragmentActivity) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void requestPermis(){
        String[] PARAMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // On versions before Android 6.0 nothing is requested, since permissions there are granted
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(PARAMS,  PARAMS_CODE);
        }

    }


}
