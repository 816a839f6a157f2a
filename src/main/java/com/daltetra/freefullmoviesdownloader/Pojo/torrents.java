package com.daltetra.freefullmoviesdownloader.Pojo;

/**
 * One torrent of a movie; the field names follow the API's JSON.
 */
public class torrents {
    private String quality;
    private String url;
    private String seeds;
    private String peers;
    private String size;
    private String hash;

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }

    public String getSeeds() {
        return seeds;
    }

    public String getPeers() {
        return peers;
    }

    public String getSize() {
        return size;
    }

    public String getHash() {
        return hash;
    }
}
