package com.syridor.wghdwallpapers.fragment.creadit_history;

import android.content.Context;

import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.models.CreaditHistory;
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
        if (!NetworkConnection.isNetworkAvailable(context)) {
            MessageDialog.show(context, context.getString(R.string.check_connection));
            return;
        }
        creaditHistoryView.showProgressDialog();
        RetroClient.getApiService().getCreaditHistory(RetroClient.userBody()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                creaditHistoryView.hideProgressDialog();
                if (response.body() != null) {
                    parseCreaditHistory(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                creaditHistoryView.hideProgressDialog();
            }
        });
    }

    private void parseCreaditHistory(String response) {
        ArrayList<CreaditHistory> creaditHistories = new ArrayList<>();
        try {
            JSONArray dataArray = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                creaditHistories.add(new CreaditHistory(item.optString("tagName"), item.optString("tagCredit"), item.optString("date")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        creaditHistoryView.showCreaditHistory(creaditHistories);
    }
}
