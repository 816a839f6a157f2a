/*
 * Binds a list of Global_Pojo movie records to RecyclerView rows. Each row shows a title and a
 * poster loaded with Picasso, and also fills invisible TextViews with the record's rating, cover
 * path and, for each of 720p, 1080p and 3D, the seeds, peers, quality label, URL, magnet and size.
 * On a click the holder reads those invisible views back as strings and sends them as extras to
 * Movie_Details, but only when a network is active or connecting. Rows are recycled, so binding
 * clears a quality's fields when the record lacks that quality. Otherwise values from the movie
 * last shown in that row would be carried into the intent.
 */
package com.daltetra.freefullmoviesdownloader.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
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

import java.util.ArrayList;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder>{

    LayoutInflater inflator;
    /**
     * The list is shared by reference with every holder, and getItemCount reflects its current
     * size.
     */
    ArrayList<Global_Pojo> data;
    Context context;


    public MoviesAdapter(Context context, ArrayList<Global_Pojo> data){
        this.context = context;
        this.data = data;
        // Calls data.size(), so a null list throws while the adapter is being built.
        Log.i("adapter", "MoviesAdapter: aasa"+data.size());
        inflator = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflator.inflate(R.layout.movies_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view, context, data);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // The long title goes into both the visible title and the invisible title_long1. onClick
        // reads it from title_long1.
        holder.txtMovieTitle.setText(data.get(position).getTitle_long());
        Log.d("Titltes",data.get(position).getTitle_long());
        // Picasso loads the image asynchronously. Binding a recycled row to a new URL replaces the
        // request for the same ImageView.
        Picasso.get()
                .load(data.get(position).getLarge_cover_image())
                .into(holder.movieposter);

        // A non-null quality label is the only test for whether that quality's group of six fields
        // is filled or cleared below.
        final String quality720 = data.get(position).getQuality720();
        final String quality1080 = data.get(position).getQuality1080();
        final String quality3D = data.get(position).getQuality3D();

        // The cover URL is kept as text, so onClick can pass it on without going back to the data
        // list.
        holder.image_Large_path.setText(data.get(position).getLarge_cover_image());
        holder.title_long1.setText(data.get(position).getTitle_long());
        // Concatenating with "" turns whatever getRating returns into text, so a null becomes the
        // string "null".
        holder.rating.setText(data.get(position).getRating() + "");
        if(quality720!=null){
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
        // The 1080p group follows the same rule as 720p: fill all six fields from the record, or
        // blank them.
        if(quality1080!=null){
            holder.seed1080.setText(data.get(position).getSeeds1080());
            holder.peer1080.setText(data.get(position).getPeers1080());
            holder.quality2.setText(data.get(position).getQuality1080());
            holder.url2.setText(data.get(position).getUrl1080());
            holder.mag2.setText(data.get(position).getMag1080());
            holder.size2.setText(data.get(position).getSize1080());
        } else {
            holder.seed1080.setText("");
            holder.peer1080.setText("");
            holder.quality2.setText("");
            holder.url2.setText("");
            holder.mag2.setText("");
            holder.size2.setText("");
        }
        // The 3D group follows the same fill-or-blank rule.
        if(quality3D!=null){
            holder.seed3d.setText(data.get(position).getSeeds3D());
            holder.peers3d.setText(data.get(position).getPeers3D());
            holder.quality3.setText(data.get(position).getQuality3D());
            holder.url3.setText(data.get(position).getUrl3D());
            holder.mag3.setText(data.get(position).getMag3D());
            holder.size3.setText(data.get(position).getSize3D());
        } else {
            holder.seed3d.setText("");
            holder.peers3d.setText("");
            holder.quality3.setText("");
            holder.url3.setText("");
            holder.mag3.setText("");
            holder.size3.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Non-static, so onClick can call the adapter's isOnline. It gets the row's values from its
     * own views, not from the data list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * The constructor replaces this empty list with the adapter's shared list.
         */
        ArrayList<Global_Pojo> data = new ArrayList<>();

        ImageView movieposter;
        TextView
                 txtMovieTitle,seed720,seed3d,seed1080,peer720,peer1080,peers3d,title_long1,quality,quality2,quality3,
                url,url2,url3,mag1,mag2,mag3,size1,size2,size3,image_Large_path,rating;
        Context context;

        public MyViewHolder(View itemView, Context context, ArrayList<Global_Pojo> data) {
            super(itemView);
            this.data = data;
            this.context = context;

            // findViewById returns null for an id missing from movies_layout. The next
            // setVisibility then throws, and that exception lands in the catch below.
            try{
                itemView.setOnClickListener(this);
                movieposter = itemView.findViewById(R.id.fragementhumbnail);
                txtMovieTitle = itemView.findViewById(R.id.txtfragmenttitle);

                seed720 = itemView.findViewById(R.id.fs720);
                seed3d = itemView.findViewById(R.id.fs1080);
                seed1080 = itemView.findViewById(R.id.fs3d);
                // INVISIBLE keeps the views in the layout while hiding them. These views only
                // carry values from binding to onClick.
                seed720.setVisibility(View.INVISIBLE);
                seed1080.setVisibility(View.INVISIBLE);
                seed3d.setVisibility(View.INVISIBLE);

                peer720 = itemView.findViewById(R.id.fp720);
                peer1080 = itemView.findViewById(R.id.fp1080);
                peers3d = itemView.findViewById(R.id.fp3d);
                peer720.setVisibility(View.INVISIBLE);
                peer1080.setVisibility(View.INVISIBLE);
                peers3d.setVisibility(View.INVISIBLE);

                title_long1 = itemView.findViewById(R.id.ftitle_long);
                quality = itemView.findViewById(R.id.ffirst);
                quality2 = itemView.findViewById(R.id.fsecond);
                quality3 = itemView.findViewById(R.id.fthird);

                url = itemView.findViewById(R.id.furl1);
                url2 = itemView.findViewById(R.id.furl2);
                url3 = itemView.findViewById(R.id.furl3);
                url.setVisibility(View.INVISIBLE);
                url2.setVisibility(View.INVISIBLE);
                url3.setVisibility(View.INVISIBLE);

                mag1 = itemView.findViewById(R.id.fmag1);
                mag2 = itemView.findViewById(R.id.fmag2);
                mag3 = itemView.findViewById(R.id.fmag3);
                mag1.setVisibility(View.INVISIBLE);
                mag2.setVisibility(View.INVISIBLE);
                mag3.setVisibility(View.INVISIBLE);

                size1 = itemView.findViewById(R.id.fsize1);
                size2 = itemView.findViewById(R.id.fsize2);
                size3 = itemView.findViewById(R.id.fsize3);
                size1.setVisibility(View.INVISIBLE);
                size2.setVisibility(View.INVISIBLE);
                size3.setVisibility(View.INVISIBLE);

                // Holds the cover URL as text for the "image_Large_path" extra.
                image_Large_path = itemView.findViewById(R.id.fimage_Large_path);
                image_Large_path.setVisibility(View.INVISIBLE);
                rating = itemView.findViewById(R.id.frate);
                rating.setVisibility(View.INVISIBLE);

            }catch (Exception e){
                Toast.makeText(context, "Server Error. Again open app. Thanks!!!", Toast.LENGTH_SHORT).show();
                 Log.d("Server_error",e.toString());




            }

        }

        @Override
        public void onClick(View view){
            try{
                // Checks connectivity through the adapter's context. When offline, only a toast is
                // shown and no activity starts.
                if(isOnline()){
                        Intent i = new Intent(context, Movie_Details.class);
                        // Every extra is read from this row's views, so it reflects whichever
                        // record was bound last. A quality that was missing arrives as an empty
                        // string.
                        i.putExtra("title_long",title_long1.getText().toString());
                        i.putExtra("rate",rating.getText().toString());
                        i.putExtra("image_Large_path",image_Large_path.getText().toString());
                        i.putExtra("seeds720",seed720.getText().toString());
                        i.putExtra("peers720",peer720.getText().toString());
                        i.putExtra("seeds1080",seed1080.getText().toString());
                        i.putExtra("peers1080",peer1080.getText().toString());
                        i.putExtra("seeds3D",seed3d.getText().toString());
                        i.putExtra("peers3D",peers3d.getText().toString());


                        // "qual", "qual1" and "qual2" carry the 720p, 1080p and 3D labels, in the
                        // order the bind step fills quality, quality2 and quality3.
                        i.putExtra("qual",quality.getText().toString());
                        i.putExtra("url720",url.getText().toString());
                        i.putExtra("mag720",mag1.getText().toString());
                        i.putExtra("size720",size1.getText().toString());

                        i.putExtra("qual1",quality2.getText().toString());
                        i.putExtra("url1080",url2.getText().toString());
                        i.putExtra("mag1080",mag2.getText().toString());
                        i.putExtra("size1080",size2.getText().toString());

                        i.putExtra("qual2",quality3.getText().toString());
                        i.putExtra("url3D",url3.getText().toString());
                        i.putExtra("mag3D",mag3.getText().toString());
                        i.putExtra("size3D",size3.getText().toString());
                        context.startActivity(i);
                }else{
                    Toast.makeText(context, "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                Toast.makeText(context, "Server Error. Again open app. Thanks!!!", Toast.LENGTH_SHORT).show();
               Log.i("error", "onClick: "+e.toString());
            }

        }

    }

    /**
     * Returns true only when an active network exists and is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


}
