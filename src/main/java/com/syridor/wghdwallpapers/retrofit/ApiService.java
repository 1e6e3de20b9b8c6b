/*
 * Declares the backend endpoints as Retrofit calls relative to the base URL: two GETs and eleven
 * POSTs, whose JSON bodies the caller passes in ready-made.
 */
package com.syridor.wghdwallpapers.retrofit;

import com.syridor.wghdwallpapers.models.News;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The backend's calls. Each POST body is a JSON object with the user's "token" and "uniqueId";
 * each String answer is {"response": bool, "message": str, "data": ...}.
 */
public interface ApiService {

    /**
     * The only typed answer: Gson turns it into News, while every String call gets the raw body
     * through the scalars converter registered first.
     */
    @GET("news")
    Call<News> getNews(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters and no body; the answer is the raw text.
     */
    @GET("more_apps")
    Call<String> getMoreApp();

    @POST("login")
    Call<String> login(@Body RequestBody body);

    @POST("spin")
    Call<String> getSpin(@Body RequestBody body);

    @POST("daily_check_in")
    Call<String> dailyCheckIn(@Body RequestBody body);

    /**
     * TaskBanner posts the friend's code here under "code".
     */
    @POST("parent_code")
    Call<String> verifyParentCode(@Body RequestBody body);

    @POST("credit_history")
    Call<String> getCreaditHistory(@Body RequestBody body);

    @POST("friend_list")
    Call<String> getFriendList(@Body RequestBody body);

    @POST("tickets")
    Call<String> getTickets(@Body RequestBody body);

    @POST("add_ticket")
    Call<String> addTicket(@Body RequestBody body);

    @POST("gift_cards")
    Call<String> getGiftCards(@Body RequestBody body);

    @POST("redeem")
    Call<String> redeemGiftCard(@Body RequestBody body);

    @POST("redeem_history")
    Call<String> getRedeemHistory(@Body RequestBody body);
}
