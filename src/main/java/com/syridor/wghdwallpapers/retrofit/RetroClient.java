package com.syridor.wghdwallpapers.retrofit;

import com.syridor.wghdwallpapers.Application;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The service at the app's backend.
 */
public class RetroClient {
    private static final String BASE_URL = "http://backend.example/a1/grab_wallet/";

    public static ApiService getApiService() {
        return ApiHandler.getApiService(BASE_URL);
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
