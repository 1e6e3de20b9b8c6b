package com.syridor.wghdwallpapers.models;

/**
 * One credit of the user's history: what it was for, how much, and when.
 */
public class CreaditHistory {
    private final String tagName;
    private final String tagCredit;
    private final String date;

    public CreaditHistory(String tagName, String tagCredit, String date) {
        this.tagName = tagName;
        this.tagCredit = tagCredit;
        this.date = date;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagCredit() {
        return tagCredit;
    }

    public String getDate() {
        return date;
    }
}
