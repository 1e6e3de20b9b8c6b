/*
 * Presenter for the credit history screen. getCreaditHistoryList posts the user's token and
 * uniqueId, and the view shows progress while the call is out. The answer's "data" array becomes
 * CreaditHistory items, which are handed to showCreaditHistory.
 */
package com.syridor.wghdwallpapers.fragment.creadit_history;

import android.content.Context;

import com.syridor.wghdwallpapers.models.CreaditHistory;
import com.syridor.wghdwallpapers.retrofit.RetroClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the backend for the signed-in user's credits, oldest first, and hands them to the view.
 */
public class CreaditHistoryImpl {
    private final Context context;
    private final CreaditHistoryView creaditHistoryView;

    public CreaditHistoryImpl(Context context, CreaditHistoryView creaditHistoryView) {
        this.context = context;
        this.creaditHistoryView = creaditHistoryView;
    }

    public void getCreaditHistoryList() {
        if (RetroClient.send(context, RetroClient.getApiService().getCreaditHistory(RetroClient.userBody()), new RetroClient.Answer() {
            @Override
            public void onAnswer(String response) {
                // Hidden before the null check so that a failed call also ends the progress; after
                // a failure the view gets no list at all.
                creaditHistoryView.hideProgressDialog();
                if (response != null) {
                    parseCreaditHistory(response);
                }
            }
        })) {
            creaditHistoryView.showProgressDialog();
        }
    }

    private void parseCreaditHistory(String response) {
        ArrayList<CreaditHistory> creaditHistories = new ArrayList<>();
        try {
            // A missing "data" array or malformed JSON throws; the items read so far, possibly
            // none, still go to the view.
            JSONArray dataArray = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                // optString turns a missing field into an empty string instead of failing the
                // item.
                creaditHistories.add(new CreaditHistory(item.optString("tagName"), item.optString("tagCredit"), item.optString("date")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        creaditHistoryView.showCreaditHistory(creaditHistories);
    }
}
