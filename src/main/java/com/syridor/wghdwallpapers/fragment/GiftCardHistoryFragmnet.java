/*
 * Loads the user's redeem history from the backend each time the view is created and lists it
 * newest first. onCreateView sends the request, and the answer callback calls showRedeems only
 * while the list view still exists. onDestroyView nulls listView, and the callback checks that
 * field to tell whether the view is gone. showRedeems builds the rows and shows a notice when
 * there are none.
 */
package com.syridor.wghdwallpapers.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.retrofit.RetroClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The history tab: the gift cards the user redeemed, newest first, with credits and date.
 */
public class GiftCardHistoryFragmnet extends Fragment {
    /**
     * Set in onCreateView and nulled in onDestroyView, so a non-null value means the view is still
     * shown.
     */
    ListView listView;
    TextView txtGiftCardMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_card_list, container, false);
        listView = view.findViewById(R.id.listView);
        txtGiftCardMessage = view.findViewById(R.id.txtGiftCardMessage);
        // The request is sent again each time the view is recreated, for example when the tab is
        // shown anew.
        RetroClient.send(getActivity(), RetroClient.getApiService().getRedeemHistory(RetroClient.userBody()), new RetroClient.Answer() {
            @Override
            public void onAnswer(String response) {
                // An answer arriving after the view was destroyed is dropped, because listView is
                // then null.
                if (response != null && listView != null) {
                    showRedeems(response);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only listView is cleared, and it serves as the sign the callback checks.
        listView = null;
    }

    private void showRedeems(String response) {
        ArrayList<JSONObject> redeems = new ArrayList<>();
        try {
            JSONArray dataArray = new JSONObject(response).getJSONArray("data");
            // Reverse order puts the last array entry at the top of the list.
            for (int i = dataArray.length() - 1; i >= 0; i--) {
                redeems.add(dataArray.getJSONObject(i));
            }
        } catch (JSONException e) {
            // Entries parsed before an error are kept; a missing "data" leaves the list empty and
            // shows the notice below.
            e.printStackTrace();
        }
        // The notice is made visible only when no entry was parsed.
        if (redeems.isEmpty()) {
            txtGiftCardMessage.setVisibility(View.VISIBLE);
            txtGiftCardMessage.setText("No gift card redeemed yet.");
        }
        listView.setAdapter(new ArrayAdapter<JSONObject>(getActivity(), R.layout.tascreadit_history_item, redeems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are inflated only when no recycled row is passed in; otherwise the old row
                // is refilled.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.tascreadit_history_item, parent, false);
                }
                // Each row shows the redeemed card's name, its credit cost and the date, with
                // missing keys shown as empty text.
                JSONObject redeem = getItem(position);
                ((TextView) convertView.findViewById(R.id.txtviewAdd)).setText(redeem.optString("name"));
                ((TextView) convertView.findViewById(R.id.txtPoint)).setText(redeem.optString("credit"));
                ((TextView) convertView.findViewById(R.id.txtviewDate)).setText(redeem.optString("date"));
                return convertView;
            }
        });
    }
}
