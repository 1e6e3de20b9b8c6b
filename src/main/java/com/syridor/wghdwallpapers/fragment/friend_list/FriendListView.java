/*
 * Callbacks that FriendListImpl drives: progress on send, hidden on answer, then the parsed
 * friends.
 */
package com.syridor.wghdwallpapers.fragment.friend_list;

import com.syridor.wghdwallpapers.models.FriendList;

import java.util.ArrayList;

public interface FriendListView {
    void showProgressDialog();

    void hideProgressDialog();

    void showFriendList(ArrayList<FriendList> arrayFriendList);
}
