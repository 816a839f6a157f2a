/*
 * Holds one movie as parsed from the API's JSON, read-only. The getters return the fields
 * themselves, including the genres array and the torrents list, so changes made through them show
 * up in this object.
 */
package com.daltetra.freefullmoviesdownloader.Pojo;

import java.util.ArrayList;

/**
 * One movie of the API's answer; the field names follow its JSON.
 */
public class movies {
    private String title;
    private String title_long;
    private String large_cover_image;
    private String medium_cover_image;
    private String small_cover_image;
    /**
     * The rating stays text here; converting it is left to the reader.
     */
    private String rating;
    private String[] genres;
    private ArrayList<torrents> torrents;

    public String getTitle() {
        return title;
    }

    public String getTitle_long() {
        return title_long;
    }

    public String getLarge_cover_image() {
        return large_cover_image;
    }

    public String getMedium_cover_image() {
        return medium_cover_image;
    }

    public String getSmall_cover_image() {
        return small_cover_image;
    }

    public String getRating() {
        return rating;
    }

    public String[] getGenres() {
        return genres;
    }

    public ArrayList<torrents> getTorrents() {
        return torrents;
    }
}
