package com.syridor.wghdwallpapers.models;

/**
 * One news item as the backend sends it.
 */
public class Datum {
    private String title;
    private String description;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
