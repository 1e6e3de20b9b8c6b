package com.syridor.wghdwallpapers.models;

/**
 * A friend who signed up with the user's invitation code.
 */
public class FriendList {
    private final String strName;
    private final String strEmailId;

    public FriendList(String strName, String strEmailId) {
        this.strName = strName;
        this.strEmailId = strEmailId;
    }

    public String getStrName() {
        return strName;
    }

    public String getStrEmailId() {
        return strEmailId;
    }
}
