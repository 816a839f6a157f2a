/*
 * Carries one movie as the search results list it: title, covers, rating and genre strings, plus
 * six strings for each of three torrent qualities (720p, 1080p, 3D). Each setter stores its value
 * as given. Only getRating converts, parsing its text on each call.
 */
package com.daltetra.freefullmoviesdownloader.Pojo.Global_Pojo;

/**
 * One search result as the adapters show it: the movie's data and its torrents per quality.
 */
public class Global_Pojo {
    /**
     * The genre fields action, adventure, scifi and horror hold text as set; this class only
     * stores them.
     */
    private String title, title_long, large_cover_image, medium_cover_image, small_cover_image, rating, action, adventure, scifi, horror;
    /**
     * The 720p group holds the quality label, torrent file link, magnet link, size text, and seed
     * and peer counts, all as text. The 1080p and 3D groups below follow the same layout.
     */
    private String quality720, url720, mag720, size720, seeds720, peers720;
    /**
     * The 1080p group has the same meaning as the 720p fields. Each group is filled independently,
     * and a field whose setter is never called stays null.
     */
    private String quality1080, url1080, mag1080, size1080, seeds1080, peers1080;
    /**
     * The 3D group has the same layout. As with the other groups, a getter returns null if its
     * setter was never called.
     */
    private String quality3D, url3D, mag3D, size3D, seeds3D, peers3D;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_long() {
        return title_long;
    }

    public void setTitle_long(String title_long) {
        this.title_long = title_long;
    }

    /**
     * Covers come in three sizes. Large and medium can be read back; small is only stored.
     */
    public String getLarge_cover_image() {
        return large_cover_image;
    }

    public void setLarge_cover_image(String large_cover_image) {
        this.large_cover_image = large_cover_image;
    }

    public String getMedium_cover_image() {
        return medium_cover_image;
    }

    public void setMedium_cover_image(String medium_cover_image) {
        this.medium_cover_image = medium_cover_image;
    }

    public void setSmall_cover_image(String small_cover_image) {
        this.small_cover_image = small_cover_image;
    }

    /**
     * Parses rating on every call, so "7.5" gives 7.5. A rating never set throws
     * NullPointerException, and text that is not a number throws NumberFormatException, so callers
     * must set a numeric rating first.
     */
    public double getRating() {
        return Double.parseDouble(rating);
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdventure(String adventure) {
        this.adventure = adventure;
    }

    public void setScifi(String scifi) {
        this.scifi = scifi;
    }

    public void setHorror(String horror) {
        this.horror = horror;
    }

    public String getQuality720() {
        return quality720;
    }

    public void setQuality720(String quality720) {
        this.quality720 = quality720;
    }

    public String getUrl720() {
        return url720;
    }

    public void setUrl720(String url720) {
        this.url720 = url720;
    }

    public String getMag720() {
        return mag720;
    }

    public void setMag720(String mag720) {
        this.mag720 = mag720;
    }

    public String getSize720() {
        return size720;
    }

    /**
     * The size is display text rather than a number, so it compares and sorts as a string.
     */
    public void setSize720(String size720) {
        this.size720 = size720;
    }

    public String getSeeds720() {
        return seeds720;
    }

    /**
     * Seeds and peers are text too; arithmetic on them needs parsing first.
     */
    public void setSeeds720(String seeds720) {
        this.seeds720 = seeds720;
    }

    public String getPeers720() {
        return peers720;
    }

    public void setPeers720(String peers720) {
        this.peers720 = peers720;
    }

    public String getQuality1080() {
        return quality1080;
    }

    public void setQuality1080(String quality1080) {
        this.quality1080 = quality1080;
    }

    public String getUrl1080() {
        return url1080;
    }

    public void setUrl1080(String url1080) {
        this.url1080 = url1080;
    }

    public String getMag1080() {
        return mag1080;
    }

    public void setMag1080(String mag1080) {
        this.mag1080 = mag1080;
    }

    public String getSize1080() {
        return size1080;
    }

    public void setSize1080(String size1080) {
        this.size1080 = size1080;
    }

    public String getSeeds1080() {
        return seeds1080;
    }

    public void setSeeds1080(String seeds1080) {
        this.seeds1080 = seeds1080;
    }

    public String getPeers1080() {
        return peers1080;
    }

    public void setPeers1080(String peers1080) {
        this.peers1080 = peers1080;
    }

    public String getQuality3D() {
        return quality3D;
    }

    public void setQuality3D(String quality3D) {
        this.quality3D = quality3D;
    }

    public String getUrl3D() {
        return url3D;
    }

    public void setUrl3D(String url3D) {
        this.url3D = url3D;
    }

    public String getMag3D() {
        return mag3D;
    }

    public void setMag3D(String mag3D) {
        this.mag3D = mag3D;
    }

    public String getSize3D() {
        return size3D;
    }

    public void setSize3D(String size3D) {
        this.size3D = size3D;
    }

    public String getSeeds3D() {
        return seeds3D;
    }

    public void setSeeds3D(String seeds3D) {
        this.seeds3D = seeds3D;
    }

    public String getPeers3D() {
        return peers3D;
    }

    public void setPeers3D(String peers3D) {
        this.peers3D = peers3D;
    }
}
