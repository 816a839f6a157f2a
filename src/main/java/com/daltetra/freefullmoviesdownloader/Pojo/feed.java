package com.daltetra.freefullmoviesdownloader.Pojo;

/**
 * The API's answer: its "data" object holds the movies found.
 */
public class feed {
    private data data;

    public data getData() {
        return data;
    }
}
