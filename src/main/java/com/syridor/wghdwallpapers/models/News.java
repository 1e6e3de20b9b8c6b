package com.syridor.wghdwallpapers.models;

import java.util.List;

/**
 * The news response: its "data" array holds the items.
 */
public class News {
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
