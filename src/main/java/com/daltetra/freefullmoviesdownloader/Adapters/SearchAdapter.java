/*
 * Shows a list of Global_Pojo search results as rows of the search_item_layouts layout and, when a
 * row is tapped while online, opens Movie_Details with that row's data. onBindViewHolder writes
 * every value the details screen needs into the row's views, including the hidden url, magnet,
 * size, seed and peer texts. MyViewHolder.onClick then reads those same views back as intent
 * extras, so the views are the state that binding and clicking share. A title containing
 * "Baywatch" is shown as "No Movie Found", and tapping it only shows a toast. After the details
 * screen opens, a StartApp interstitial is shown unless the "locked" preference in "obd" is true.
 */
package com.daltetra.freefullmoviesdownloader.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetra.freefullmoviesdownloader.Movie_Details;
import com.daltetra.freefullmoviesdownloader.Pojo.Global_Pojo.Global_Pojo;
import com.daltetra.freefullmoviesdownloader.R;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;

/**
 * Adapter class for Search RecyclerView
 */

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {


    String seeds720, peers720, seeds1080, peers1080, seeds3D, peers3D;
    /**
     * Every holder made in onCreateViewHolder gets this same list, so the position used in onClick
     * indexes the list that onBindViewHolder read; getItemCount is its size.
     */
    ArrayList<Global_Pojo> data;
    LayoutInflater inflator;
    /**
     * Created once in the constructor and reused by ShowStartAppINT on every tap that opens the
     * details screen.
     */
    private StartAppAd startAppAd;

    /**
     * Passed to each holder and also used by isOnline for the connectivity lookup and by onClick
     * to start Movie_Details.
     */
    Context context;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show only after
     * the caller notifies the adapter.
     */
    public SearchAdapter(Context ctx, ArrayList<Global_Pojo> data) {
        startAppAd = new StartAppAd(ctx);
        this.context = ctx;
        this.data = data;
        inflator = LayoutInflater.from(ctx);
    }

    @Override
    public SearchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflator.inflate(R.layout.search_item_layouts, parent, false);
        // Each holder gets the adapter's list and context, so its click handler reads the same
        // items the adapter binds.
        MyViewHolder holder = new MyViewHolder(view, context, data);
        return holder;
    }

    /**
     * View holder that binds the item views
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * This empty list is replaced in the constructor by the adapter's list.
         */
        ArrayList<Global_Pojo> data = new ArrayList<Global_Pojo>();
        TextView title_long1, quality, quality2, quality3;
        TextView url, url2, url3;
        TextView mag1, mag2, mag3;
        TextView seed720, seed1080, seed3d;
        TextView size1, size2, size3;
        TextView peer720, peer1080, peers3d;
        TextView image_Large_path;
        TextView rating, slash1, slash2;
        ImageView thumbnail;
        Context context;


        public MyViewHolder(View itemView, Context ctx, ArrayList<Global_Pojo> data) {
            super(itemView);
            this.data = data;
            this.context = ctx;
            // If an id is missing from the layout, findViewById returns null and the next
            // setVisibility throws; the catch then toasts and logs, and that field and every field
            // after it stay null.
            try {
                itemView.setOnClickListener(this);
                slash1 = (TextView) itemView.findViewById(R.id.dash);
                slash2 = (TextView) itemView.findViewById(R.id.dashleft);
                seed720 = itemView.findViewById(R.id.s720);
                seed3d = itemView.findViewById(R.id.s1080);
                seed1080 = itemView.findViewById(R.id.s3d);
                // The seed, peer, url, magnet, size and large-path views start invisible: they
                // only carry text from onBindViewHolder to the intent extras built in onClick.
                seed720.setVisibility(View.INVISIBLE);
                seed1080.setVisibility(View.INVISIBLE);
                seed3d.setVisibility(View.INVISIBLE);

                peer720 = itemView.findViewById(R.id.p720);
                peer1080 = itemView.findViewById(R.id.p1080);
                peers3d = itemView.findViewById(R.id.p3d);
                peer720.setVisibility(View.INVISIBLE);
                peer1080.setVisibility(View.INVISIBLE);
                peers3d.setVisibility(View.INVISIBLE);

                title_long1 = (TextView) itemView.findViewById(R.id.title_long);

                quality = itemView.findViewById(R.id.first);
                quality2 = itemView.findViewById(R.id.second);
                quality3 = itemView.findViewById(R.id.third);

                url = itemView.findViewById(R.id.url1);
                url2 = itemView.findViewById(R.id.url2);
                url3 = itemView.findViewById(R.id.url3);
                url.setVisibility(View.INVISIBLE);
                url2.setVisibility(View.INVISIBLE);
                url3.setVisibility(View.INVISIBLE);

                mag1 = itemView.findViewById(R.id.mag1);
                mag2 = itemView.findViewById(R.id.mag2);
                mag3 = itemView.findViewById(R.id.mag3);
                mag1.setVisibility(View.INVISIBLE);
                mag2.setVisibility(View.INVISIBLE);
                mag3.setVisibility(View.INVISIBLE);

                size1 = itemView.findViewById(R.id.size1);
                size2 = itemView.findViewById(R.id.size2);
                size3 = itemView.findViewById(R.id.size3);
                size1.setVisibility(View.INVISIBLE);
                size2.setVisibility(View.INVISIBLE);
                size3.setVisibility(View.INVISIBLE);

                image_Large_path = itemView.findViewById(R.id.image_Large_path);
                image_Large_path.setVisibility(View.INVISIBLE);

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                rating = itemView.findViewById(R.id.rate);
            } catch (Exception e) {
                Toast.makeText(ctx, "Server Error. Again open app. Thanks!!!", Toast.LENGTH_SHORT).show();
                Log.d("Server error", e.toString());
            }

        }

        /**
         * Click event for RecyclerView Item
         * Opens Movie_Details with the item's data
         *
         * @param v
         */
        @Override
        public void onClick(final View v) {

            // Judges the tapped row's own title.
            String titleLong = data.get(getAdapterPosition()).getTitle_long();
            // The contains check already covers the equals check. This runs before the try block,
            // so a null title throws here instead of reaching the catch below.
            if (titleLong.equals("Baywatch") || titleLong.contains("Baywatch")) {
                Toast.makeText(context, "No Movie Found", Toast.LENGTH_SHORT).show();
            } else {


                // The indeterminate dialog opens before the network check, and every branch below
                // dismisses it, including the catch.
                final ProgressDialog progressDialog = ProgressDialog.show(context, "Loading", "Please wait...", true);

                try {

                    if (isOnline()) {
                        progressDialog.dismiss();
                        Intent intent = new Intent(context, Movie_Details.class);
                        // Each extra is the current text of a row view. A quality the movie lacks
                        // passes an empty text.
                        intent.putExtra("title_long", title_long1.getText().toString());
                        intent.putExtra("rate", rating.getText().toString());
                        intent.putExtra("image_Large_path", image_Large_path.getText().toString());
                        intent.putExtra("seeds720", seed720.getText().toString());
                        intent.putExtra("peers720", peer720.getText().toString());
                        intent.putExtra("seeds1080", seed1080.getText().toString());
                        intent.putExtra("peers1080", peer1080.getText().toString());
                        intent.putExtra("seeds3D", seed3d.getText().toString());
                        intent.putExtra("peers3D", peers3d.getText().toString());
                        intent.putExtra("qual", quality.getText().toString());
                        intent.putExtra("url720", url.getText().toString());
                        intent.putExtra("mag720", mag1.getText().toString());
                        intent.putExtra("size720", size1.getText().toString());
                        intent.putExtra("qual1", quality2.getText().toString());
                        intent.putExtra("url1080", url2.getText().toString());
                        intent.putExtra("mag1080", mag2.getText().toString());
                        intent.putExtra("size1080", size2.getText().toString());
                        intent.putExtra("qual2", quality3.getText().toString());
                        intent.putExtra("url3D", url3.getText().toString());
                        intent.putExtra("mag3D", mag3.getText().toString());
                        intent.putExtra("size3D", size3.getText().toString());
                        context.startActivity(intent);
                        // The interstitial appears only while the "locked" flag in "obd"
                        // preferences is false, that is until the pro version is bought. It runs
                        // after startActivity.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("obd", Context.MODE_PRIVATE);
                        // A missing key reads as false, so on a fresh install the ad is shown.
                        Boolean b = sharedPreferences.getBoolean("locked", false);
                        if (!b) {
                            ShowStartAppINT();
                        }
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(context, "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(context, "Server Error. Again open app. Thanks!!!", Toast.LENGTH_SHORT).show();
                    Log.i("error", "onClick: " + e.toString());
                }
            }
        }
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network getActiveNetworkInfo gives null, so the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Method to show StartApp interstitial ad on click of RecyclerView item
     */
    public void ShowStartAppINT() {
        // All four callbacks are empty, so whether the ad is shown, hidden, clicked or not
        // displayed changes nothing in the adapter.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad paramAd) {
            }

            @Override
            public void adDisplayed(Ad paramAd) {

            }

            @Override
            public void adClicked(Ad ad) {
            }

            @Override
            public void adNotDisplayed(Ad ad) {
            }
        });
    }

    @Override
    public void onBindViewHolder(final SearchAdapter.MyViewHolder holder, int position) {

        // Matching rows show "No Movie Found" with rating 0.0. They clear the thumbnail and the
        // quality labels that a recycled row may still hold.
        if (data.get(position).getTitle_long().equals("Baywatch") || data.get(position).getTitle_long().contains("Baywatch")) {
            holder.rating.setText("0.0");
            holder.title_long1.setText("No Movie Found");
            // Cancelling any pending Picasso load stops an earlier bind's image from landing in
            // this recycled thumbnail after it has been cleared.
            Picasso.get().cancelRequest(holder.thumbnail);
            holder.thumbnail.setImageDrawable(null);
            holder.quality.setText("");
            holder.quality2.setText("");
            holder.quality3.setText("");
        } else {

            holder.title_long1.setText(data.get(position).getTitle_long());
            // Each quality section is set when its quality string is non-null and cleared
            // otherwise, so a recycled row keeps nothing of its previous movie. A null 1080 or 3D
            // section also hides its label and separator slash, which are shown again when set.
            String qult = data.get(position).getQuality720();
            String qult1080 = data.get(position).getQuality1080();
            String qult3d = data.get(position).getQuality3D();
            // Double.toString gives at least one decimal digit, so a rating of 7 shows as "7.0"
            // and 7.5 as "7.5".
            holder.rating.setText(Double.toString(data.get(position).getRating()));
            // The large cover fills the thumbnail and is passed on as the "image_Large_path" extra.
            Picasso.get().load(data.get(position).getLarge_cover_image()).into(holder.thumbnail);
            holder.image_Large_path.setText(data.get(position).getLarge_cover_image());

            // Only the quality string picks the branch; the seed, peer, url, magnet and size
            // getters are copied as they are. Unlike the 1080 and 3D labels, the 720 label's
            // visibility is never changed, so an empty 720 quality leaves its label visible but
            // blank.
            if (qult != null) {
                holder.seed720.setText(data.get(position).getSeeds720());
                holder.peer720.setText(data.get(position).getPeers720());
                holder.quality.setText(data.get(position).getQuality720());
                holder.url.setText(data.get(position).getUrl720());
                holder.mag1.setText(data.get(position).getMag720());
                holder.size1.setText(data.get(position).getSize720());
            } else {
                holder.seed720.setText("");
                holder.peer720.setText("");
                holder.quality.setText("");
                holder.url.setText("");
                holder.mag1.setText("");
                holder.size1.setText("");
            }

            if (qult1080 != null) {
                holder.seed1080.setText(data.get(position).getSeeds1080());
                holder.peer1080.setText(data.get(position).getPeers1080());
                holder.quality2.setText(data.get(position).getQuality1080());
                holder.url2.setText(data.get(position).getUrl1080());
                holder.mag2.setText(data.get(position).getMag1080());
                holder.size2.setText(data.get(position).getSize1080());
                holder.quality2.setVisibility(View.VISIBLE);
                holder.slash1.setVisibility(View.VISIBLE);
            } else {
                holder.seed1080.setText("");
                holder.peer1080.setText("");
                holder.quality2.setText("");
                holder.url2.setText("");
                holder.mag2.setText("");
                holder.size2.setText("");
                holder.quality2.setVisibility(View.INVISIBLE);
                holder.slash1.setVisibility(View.INVISIBLE);
            }

            if (qult3d != null) {
                holder.seed3d.setText(data.get(position).getSeeds3D());
                holder.peers3d.setText(data.get(position).getPeers3D());
                holder.quality3.setText(data.get(position).getQuality3D());
                holder.url3.setText(data.get(position).getUrl3D());
                holder.mag3.setText(data.get(position).getMag3D());
                holder.size3.setText(data.get(position).getSize3D());
                holder.quality3.setVisibility(View.VISIBLE);
                holder.slash2.setVisibility(View.VISIBLE);
            } else {
                holder.seed3d.setText("");
                holder.peers3d.setText("");
                holder.quality3.setText("");
                holder.url3.setText("");
                holder.mag3.setText("");
                holder.size3.setText("");
                holder.quality3.setVisibility(View.INVISIBLE);
                holder.slash2.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every item, including "Baywatch" rows, which still each take a row showing "No
        // Movie Found".
        return data.size();
    }

}
