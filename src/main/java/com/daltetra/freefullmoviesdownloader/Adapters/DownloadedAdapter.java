/*
 * Lists video files in a RecyclerView, one row per File, showing the name with known video
 * extensions stripped, the size as Kb or Mb, and a thumbnail read from the file's path. Tapping a
 * row reads the "locked" flag from the "obd" preferences, shows a StartApp interstitial when that
 * flag is false, and then opens the file's path with a "video/mp4" ACTION_VIEW intent. The
 * constructor's list is handed by reference to every view holder, so bound rows and click
 * positions index the same data. Sizes are summed recursively, so a directory entry reports the
 * total of everything under it.
 */
package com.daltetra.freefullmoviesdownloader.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetra.freefullmoviesdownloader.R;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.util.ArrayList;

import xyz.neocrux.suziloader.SuziLoader;

public class DownloadedAdapter extends RecyclerView.Adapter<DownloadedAdapter.MyViewHolder>{
    private StartAppAd startAppAd;
    LayoutInflater inflator;
    SharedPreferences.Editor editor;
    Context context;
    private InterstitialAd AdsOnVideoClick;
    ArrayList<File> recent_data;


    /**
     * Preferences file opened by the editor that onCreateViewHolder fetches and removeFavourite
     * writes to.
     */
    String MY_PREFS_NAME = "Favourite_videos";

    public DownloadedAdapter(Context context, ArrayList<File> recent_data){
        startAppAd = new StartAppAd(context);
        this.context = context;
        this.recent_data = recent_data;
        inflator = LayoutInflater.from(context);
    }
    @Override
    public DownloadedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflator.inflate(R.layout.drecycle, parent, false);
        MyViewHolder holder = new MyViewHolder(view, context, recent_data);

        // The editor is fetched again for each new holder, and removeFavourite uses the latest
        // one, so editor stays null until at least one holder exists.
        editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();

        return holder;
    }
    @Override
    public void onBindViewHolder(final DownloadedAdapter.MyViewHolder holder, final int position) {

            // Worked through getFolderSizeLabel, a 3,500,000-byte file gives "3 Mb" and a
            // 500,000-byte file gives "488 Kb".
            String size = getFolderSizeLabel(recent_data.get(position));
             Log.d("FileSize:",size);
            holder.size_recentDwonloads.setText(size);
            // Each replace removes the substring anywhere in the name, not only at the end.
            // ".mpeg-4" is replaced before ".mpeg", so "a.mpeg-4" becomes "a" rather than "a-4".
            final String title = recent_data.get(position).getName().replace(".mp4","").replace(".avi","").replace(".flv","").replace(".mp4","").replace(".wmv","").replace(".webm","")
                    .replace(".mkv","").replace(".3gp","").replace(".avi","").replace(".mpeg-4","").replace(".flv","").replace(".mpeg","");
            holder.title_recentDwonloads.setText(title);

            Log.d("bitmapUrl",recent_data.get(position).getAbsolutePath());
            final String bitmapUrl = recent_data.get(position).getAbsolutePath();

        // The thumbnail is built from the video at this absolute path and loaded into the row's
        // image view with the "mini" type.
        new SuziLoader().with(context).load(bitmapUrl).into(holder.thumbnail_recentDwonloads).type("mini").show();


    }



    /**
     * Removes the key and commits synchronously with the editor fetched in onCreateViewHolder.
     */
    private void removeFavourite(String title){
        editor.remove(title);
        editor.commit();
    }

    @Override
    public int getItemCount(){
        return recent_data.size(); }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title_recentDwonloads,size_recentDwonloads;
        ImageView thumbnail_recentDwonloads;

        /**
         * The constructor replaces this empty list with the adapter's shared list.
         */
        ArrayList<File> data = new ArrayList<>();
        Context context;
        public MyViewHolder(View itemView, Context context ,ArrayList<File> data) {
            super(itemView);
            this.data = data;
            this.context = context;
            try {
                itemView.setOnClickListener(this);
                title_recentDwonloads = itemView.findViewById(R.id.title_rdownloads);
                size_recentDwonloads = itemView.findViewById(R.id.size_rdownload);
                thumbnail_recentDwonloads = itemView.findViewById(R.id.image_Thumbnails_rdownoads);

            }catch (Exception e){
                Toast.makeText(context, "Server Error. Again open app. Thanks!!!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onClick(View view){
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or re-laid out, and data.get then throws.
            int position = getAdapterPosition();
            FBInstitial(position);

        }

        /**
         * Shows a progress dialog, shows an ad unless the app is unlocked, starts the video
         * player, and then dismisses the dialog. All of this runs in one call on the click thread.
         */
        private void FBInstitial(final int position) {
            //progress dialog will start
            ProgressDialog progress = ProgressDialog.show(context, "Loading",
                    "Please wait...", true);

            // "locked" becomes true in StartApp.onProductPurchased, and it suppresses the
            // interstitial here.
            SharedPreferences prefs = context.getSharedPreferences("obd", 0);
            Boolean current = prefs.getBoolean("locked", false);

            if(!current) {
               ShowStartAppINT();
            }

            //intent created for to start the video
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(data.get(position))));
            // Sets the data and the MIME type together, because setType alone would clear the
            // data. The path has no scheme, so the Uri carries only a bare file path.
            intent.setDataAndType(Uri.parse(String.valueOf(data.get(position))), "video/mp4");
            context.startActivity(intent);
            progress.dismiss();
        }
    }

    /**
     * Returns false when there is no active network, in which case getActiveNetworkInfo returns
     * null. A network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Integer division truncates at both steps. For example, 1,572,864 bytes gives 1536 KB, which
     * is at least 1024, so the result is "1 Mb" and not 1.5.
     */
    public static String getFolderSizeLabel(File folder){
        long size = getFolderSize(folder) / 1024;           // Get size and convert bytes into KB.
        if(size >= 1024) {
            return (size / 1024) + " Mb";
        }else{
            return size + " Kb";
        }
    }


    /**
     * Files contribute their length, and directories add up their children recursively. A missing
     * file has length 0. listFiles returns null for a directory that cannot be read, and the loop
     * then throws.
     */
    public static long getFolderSize(File f) {
        long size = 0;
        if (f.isDirectory()) {
            for (File file : f.listFiles()) {
                size += getFolderSize(file);
            }
        } else {
            size = f.length();
        }
        return size;
    }


    /**
     * Every listener callback is empty, so showing the ad does not hold up or change the video
     * launch that follows.
     */
    public void ShowStartAppINT(){
        startAppAd.showAd(new AdDisplayListener() {

            @Override
            public void adHidden(Ad ad) {

            }

            @Override
            public void adDisplayed(Ad ad) {
                // Ad was displayed on the screen
            }

            @Override
            public void adClicked(Ad ad) {
                // Ad was clicked
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                // Ad failed to be shown
            }
        });
    }
}
