package com.syridor.wghdwallpapers.fragment.friend_list;

import android.content.Context;

import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.models.FriendList;
import com.syridor.wghdwallpapers.retrofit.RetroClient;
import com.syridor.wghdwallpapers.utils.MessageDialog;
import com.syridor.wghdwallpapers.utils.NetworkConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the backend for the signed-in user's friends, the users who signed up with the user's invitation code, and hands them to the view.
 */
public class FriendListImpl {
    private final Context context;
    private final FriendListView friendListView;

    public FriendListImpl(Context context, FriendListView friendListView) {
        this.context = context;
        this.friendListView = friendListView;
    }

    public void getFriendList() {
        if (!NetworkConnection.isNetworkAvailable(context)) {
            MessageDialog.show(context, context.getString(R.string.check_connection));
            return;
        }
        friendListView.showProgressDialog();
        RetroClient.getApiService().getFriendList(RetroClient.userBody()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                friendListView.hideProgressDialog();
                if (response.body() != null) {
                    parseFriendList(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                friendListView.hideProgressDialog();
            }
        });
    }

    private void parseFriendList(String response) {
        ArrayList<FriendList> friendLists = new ArrayList<>();
        try {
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
