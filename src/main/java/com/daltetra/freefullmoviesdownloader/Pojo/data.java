package com.daltetra.freefullmoviesdownloader.Pojo;

import java.util.ArrayList;

/**
 * The "data" object of the API's answer. It has no "movies" when nothing matches.
 */
public class data {
    private ArrayList<movies> movies;

    public ArrayList<movies> getMovies() {
        return movies;
    }
}
