/*
 * Presenter for the friend list. getFriendList posts the user's token and uniqueId and shows the
 * view's progress only when the call was sent. Each entry of the answer's "data" array becomes a
 * FriendList of name and email, and the list goes to showFriendList.
 */
package com.syridor.wghdwallpapers.fragment.friend_list;

import android.content.Context;

import com.syridor.wghdwallpapers.models.FriendList;
import com.syridor.wghdwallpapers.retrofit.RetroClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the backend for the signed-in user's friends, the users who signed up with the user's
 * invitation code, and hands them to the view.
 */
public class FriendListImpl {
    private final Context context;
    private final FriendListView friendListView;

    public FriendListImpl(Context context, FriendListView friendListView) {
        this.context = context;
        this.friendListView = friendListView;
    }

    public void getFriendList() {
        if (RetroClient.send(context, RetroClient.getApiService().getFriendList(RetroClient.userBody()), new RetroClient.Answer() {
            @Override
            public void onAnswer(String response) {
                // Hidden on every answer, including the null of a failed call, which then shows no
                // list.
                friendListView.hideProgressDialog();
                if (response != null) {
                    parseFriendList(response);
                }
            }
        })) {
            friendListView.showProgressDialog();
        }
    }

    private void parseFriendList(String response) {
        ArrayList<FriendList> friendLists = new ArrayList<>();
        try {
            // Bad JSON or a missing "data" array ends parsing early, but the friends read so far,
            // possibly none, are still shown.
            JSONArray dataArray = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                friendLists.add(new FriendList(item.optString("name"), item.optString("email")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        friendListView.showFriendList(friendLists);
    }
}
