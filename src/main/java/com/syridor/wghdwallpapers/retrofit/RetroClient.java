package com.syridor.wghdwallpapers.retrofit;

import android.content.Context;

import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.utils.MessageDialog;
import com.syridor.wghdwallpapers.utils.NetworkConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The service at the app's backend.
 */
public class RetroClient {
    private static final String BASE_URL = "http://backend.example/a1/grab_wallet/";

    public static ApiService getApiService() {
        return ApiHandler.getApiService(BASE_URL);
    }

    public interface Answer {
        /**
         * Gets the answer's body, or null when none came.
         */
        void onAnswer(String response);
    }

    /**
     * Sends the call when there is a connection, else shows the check-connection message and sends
     * nothing. Returns whether it was sent.
     */
    public static boolean send(Context context, Call<String> call, final Answer answer) {
        if (!NetworkConnection.isNetworkAvailable(context)) {
            MessageDialog.show(context, context.getString(R.string.check_connection));
            return false;
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                answer.onAnswer(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                answer.onAnswer(null);
            }
        });
        return true;
    }

    /**
     * The body of a signed-in user's call: the stored token and uniqueId, then the given pairs.
     */
    public static RequestBody userBody(String... keyValues) {
        String[] all = new String[keyValues.length + 4];
        all[0] = "token";
        all[1] = Application.preferences.getToken();
        all[2] = "uniqueId";
        all[3] = Application.preferences.getUniqueId();
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        return jsonBody(all);
    }

    /**
     * The JSON body the calls send: the given key/value pairs.
     */
    public static RequestBody jsonBody(String... keyValues) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                jsonObject.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }
}
