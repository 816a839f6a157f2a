/*
 * Declares the API's single search: search("Alien", 20) requests
 * list_movies.json?query_term=Alien&limit=20 and parses the answer as feed.
 */
package com.daltetra.freefullmoviesdownloader.Interface;

import com.daltetra.freefullmoviesdownloader.Pojo.feed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the movie API (v2).
 */
public interface Global_Interface {

    @GET("list_movies.json")
    Call<feed> search(@Query("query_term") String query, @Query("limit") int limit);
}
