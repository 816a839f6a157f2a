/*
 * Shows one movie's 1080p torrent. It reads the seeds, peers, size, download link, magnet link and
 * title from the fragment arguments and displays the counts. The torrent button, when online with
 * a non-empty link, queues the file with the system DownloadManager once storage write permission
 * is granted; without it, the button asks for that permission. The magnet button opens the magnet
 * link through a chooser of apps that handle it. Both buttons show a toast instead when offline or
 * when their link is empty.
 */
package com.daltetra.freefullmoviesdownloader.Fragments;

import android.Manifest;
import android.app.DownloadManager;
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
import android.support.v4.content.PermissionChecker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetra.freefullmoviesdownloader.R;

/**
 * Same screen as Movies720, for 1080p: seeds, peers and size, a torrent button that downloads
 * url1080 through DownloadManager and a magnet button that opens mag1080.
 */
public class Movies1080 extends Fragment {

    TextView seeds1080, peers1080, size2;
    String seed1080, peer1080, qual1, url1080, mag1080, size1080, title_long;
    LinearLayout torrents, mtorrents;

    /**
     * Request code that identifies this storage request in the permission result callback.
     */
    private static final int PARAMS_CODE = 998;
    /**
     * Taken from the activity when the view is created; the torrent button enqueues its requests
     * here.
     */
    DownloadManager downloadManager;

    public Movies1080() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movies1080, container, false);
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        seeds1080 = view.findViewById(R.id.seeds1080);
        peers1080 = view.findViewById(R.id.peers1080);
        size2 = view.findViewById(R.id.fragsize1080);
        torrents = view.findViewById(R.id.lineartorrentbtn1080);
        mtorrents = view.findViewById(R.id.linearmagnetbtn1080);

        // Keys that Movie_Details puts in the bundle.
        seed1080 = getArguments().getString("seeds1080");
        peer1080 = getArguments().getString("peers1080");
        qual1 = getArguments().getString("qual1");
        url1080 = getArguments().getString("url1080");
        mag1080 = getArguments().getString("mag1080");
        size1080 = getArguments().getString("size1080");
        title_long = getArguments().getString("title_long");

        // The counts arrive as text and are shown with a suffix, so seeds "12" reads "12 Seeds".
        // The size is shown as given.
        seeds1080.setText(seed1080 + " Seeds");
        size2.setText(size1080);
        peers1080.setText(peer1080 + " Peers");

        torrents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOnline()) {
                    // An empty link means no 1080p torrent was passed, and the click only shows a
                    // toast.
                    if (!url1080.isEmpty()) {
                        // Without permission, this click only requests it.
                        if (!hasPermissions()) {
                            requestPermis();
                        } else {
                            // The request names the file after title_long and saves it under the
                            // public Downloads directory. It keeps a progress notification visible
                            // while it runs. enqueue returns at once, and the download continues
                            // in the system service.
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url1080));
                            request.setTitle("Downloading..." + title_long);
                            request.setDescription(title_long);
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title_long);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                            downloadManager.enqueue(request);
                            Toast.makeText(getContext(), "Downloading Started!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "This torrent has removed. Try another!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mtorrents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single quotes are stripped before the link is opened.
                String magfinal1080 = mag1080.replaceAll("'", "");
                // Example: a link stored as 'x' opens as x. A link made only of quotes becomes
                // empty and gets the removed-torrent toast.
                if (isOnline()) {
                    if (!magfinal1080.isEmpty()) {
                        // ACTION_VIEW with the link as data lets any installed app that handles
                        // such links start the transfer, and the chooser lets the user pick among
                        // them.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse(magfinal1080));
                        startActivity(Intent.createChooser(intent, "Please Select/Install Utorrent/Bittorrent to start!!!"));
                    } else {
                        Toast.makeText(getContext(), "This torrent has removed. Try another!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    //check internet connection
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline. A
        // network that is still connecting counts as online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public boolean hasPermissions() {
        // Checks WRITE_EXTERNAL_STORAGE, which the torrent download needs in order to write to the
        // public Downloads directory.
        return PermissionChecker.checkCallingOrSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermis() {
        // Runtime permission requests exist from API 23 (M). The answer comes back to this
        // fragment tagged with PARAMS_CODE, and the user has to tap the torrent button again to
        // start the download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PARAMS_CODE);
        }
    }
}
