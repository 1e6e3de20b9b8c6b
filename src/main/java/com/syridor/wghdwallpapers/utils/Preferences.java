/*
 * A thin string store over one private SharedPreferences file. Every getter and setter goes
 * through get and set with its own key, and setBalanceAndFlags fans a backend answer's balance and
 * flag objects out into those setters. Some keys, such as the balances other than netBalance and
 * the task flags, have setters but no getter here. Writes go through apply, so a read right after
 * a set already sees the new value.
 */
package com.syridor.wghdwallpapers.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The signed-in user's profile, balances, task flags and the app settings from the backend, kept in
 * SharedPreferences. Every value is a string and reads as "" until it is set.
 */
public class Preferences {
    /**
     * getSharedPreferences returns the same instance for the same name within the process, so
     * several Preferences objects share one set of values.
     */
    private final SharedPreferences sharedPreferences;

    public Preferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = context.getSharedPreferences("wghdwallpapers", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return sharedPreferences.getString(key, "");
    }

    private void set(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background. Each call
        // commits its own editor, so a group of sets is not written as one unit.
        sharedPreferences.edit().putString(key, value).apply();
    }


    /**
     * Ad settings: five banner slots and five full-screen slots follow, each stored under its own
     * key.
     */
    public String getApp_ads() {
        return get("app_ads");
    }

    public void setApp_ads(String value) {
        set("app_ads", value);
    }

    public String getAdMobBanner1() {
        return get("adMobBanner1");
    }

    public void setAdMobBanner1(String value) {
        set("adMobBanner1", value);
    }

    public String getAdMobBanner2() {
        return get("adMobBanner2");
    }

    public void setAdMobBanner2(String value) {
        set("adMobBanner2", value);
    }

    public String getAdMobBanner3() {
        return get("adMobBanner3");
    }

    public void setAdMobBanner3(String value) {
        set("adMobBanner3", value);
    }

    public String getAdMobBanner4() {
        return get("adMobBanner4");
    }

    public void setAdMobBanner4(String value) {
        set("adMobBanner4", value);
    }

    public String getAdMobBanner5() {
        return get("adMobBanner5");
    }

    public void setAdMobBanner5(String value) {
        set("adMobBanner5", value);
    }

    public String getAdMobFulScreen1() {
        return get("adMobFulScreen1");
    }

    public void setAdMobFulScreen1(String value) {
        set("adMobFulScreen1", value);
    }

    public String getAdMobFulScreen2() {
        return get("adMobFulScreen2");
    }

    public void setAdMobFulScreen2(String value) {
        set("adMobFulScreen2", value);
    }

    public String getAdMobFulScreen3() {
        return get("adMobFulScreen3");
    }

    public void setAdMobFulScreen3(String value) {
        set("adMobFulScreen3", value);
    }

    public String getAdMobFulScreen4() {
        return get("adMobFulScreen4");
    }

    public void setAdMobFulScreen4(String value) {
        set("adMobFulScreen4", value);
    }

    public String getAdMobFulScreen5() {
        return get("adMobFulScreen5");
    }

    public void setAdMobFulScreen5(String value) {
        set("adMobFulScreen5", value);
    }

    /**
     * TaskBanner's balance line shows this value as stored, without parsing it as a number.
     */
    public String getNetBalance() {
        return get("netBalance");
    }

    public void setNetBalance(String value) {
        set("netBalance", value);
    }

    /**
     * Total and redeemed balances are written by setBalanceAndFlags; no getter reads them back
     * here.
     */
    public void setTotalBalance(String value) {
        set("totalBalance", value);
    }

    public void setReedemBalance(String value) {
        set("reedemBalance", value);
    }

    public String getParentCodePointValue() {
        return get("parentCodePointValue");
    }

    public void setParentCodePointValue(String value) {
        set("parentCodePointValue", value);
    }

    public String getUserInvitationCode() {
        return get("userInvitationCode");
    }

    public void setUserInvitationCode(String value) {
        set("userInvitationCode", value);
    }

    /**
     * Opened by TaskBanner's rate-us button and appended to its share text.
     */
    public String getAppUpdateLink() {
        return get("appUpdateLink");
    }

    public void setAppUpdateLink(String value) {
        set("appUpdateLink", value);
    }

    public String getYouTubeLink() {
        return get("youTubeLink");
    }

    public void setYouTubeLink(String value) {
        set("youTubeLink", value);
    }

    public String getSpinValue() {
        return get("spinValue");
    }

    public void setSpinValue(String value) {
        set("spinValue", value);
    }

    public String getspinLimit() {
        return get("spinLimit");
    }

    public void setspinLimit(String value) {
        set("spinLimit", value);
    }

    /**
     * Holds the "spin" task flag that setBalanceAndFlags copies from each answer carrying a flag
     * object; it is distinct from spinValue and spinLimit.
     */
    public String getSpin() {
        return get("spin");
    }

    public void setSpin(String value) {
        set("spin", value);
    }

    /**
     * RetroClient.userBody reads token and uniqueId on every call, so a new value applies from the
     * next request on.
     */
    public String getToken() {
        return get("token");
    }

    public void setToken(String value) {
        set("token", value);
    }

    public String getUniqueId() {
        return get("uniqueId");
    }

    public void setUniqueId(String value) {
        set("uniqueId", value);
    }

    public String getPhotoUrl() {
        return get("photoUrl");
    }

    public void setPhotoUrl(String value) {
        set("photoUrl", value);
    }

    public String getEmail() {
        return get("email");
    }

    public void setEmail(String value) {
        set("email", value);
    }

    public String getF_UserName() {
        return get("f_UserName");
    }

    public void setF_UserName(String value) {
        set("f_UserName", value);
    }

    public String getwhatsUpSupport() {
        return get("whatsUpSupport");
    }

    public void setwhatsUpSupport(String value) {
        set("whatsUpSupport", value);
    }

    /**
     * Login state is kept as a string, like every other value, not as a boolean.
     */
    public String getIsLogin() {
        return get("isLogin");
    }

    public void setIsLogin(String value) {
        set("isLogin", value);
    }

    /**
     * From here down the setters have no matching getter in this class; the task-flag ones are
     * filled by setBalanceAndFlags.
     */
    public void setIsFromWhwre(String value) {
        set("isFromWhwre", value);
    }

    public void setVideoShow(String value) {
        set("video_show", value);
    }

    public void setQuiz(String value) {
        set("quiz", value);
    }

    public void setvocuballary(String value) {
        set("vocuballary", value);
    }

    public void setClickAd(String value) {
        set("click_ad", value);
    }

    public void setDailyCheckIn(String value) {
        set("daily_check_in", value);
    }

    public void setRatingDone(String value) {
        set("rating_done", value);
    }

    public void setFbShare(String value) {
        set("fb_share", value);
    }

    public void setWhatsAppShare(String value) {
        set("whats_app_share", value);
    }

    public void setParentCodeVerify(String value) {
        set("parent_code_verify", value);
    }

    public void setAppInstallVerify(String value) {
        set("app_install_verify", value);
    }

    public void setTodaysTask(String value) {
        set("todays_task", value);
    }

    public void setYouTubeSubscriber(String value) {
        set("you_tube_subscriber", value);
    }

    /**
     * Stores the balances and task flags of a backend answer's data, where it has them.
     */
    public void setBalanceAndFlags(JSONObject data) {
        // Without a balance object the three balance keys keep their old values. With one, a key
        // missing inside it is written as an empty string, replacing the stored value.
        JSONObject balance = data.optJSONObject("balance");
        if (balance != null) {
            setNetBalance(balance.optString("netBalance"));
            setTotalBalance(balance.optString("totalBalance"));
            setReedemBalance(balance.optString("reedemBalance"));
        }
        // Flags follow the same rule: all thirteen are rewritten whenever a flag object is
        // present, each from its own key.
        JSONObject flag = data.optJSONObject("flag");
        if (flag != null) {
            // The spin flag lands under the same "spin" key that getSpin reads.
            setSpin(flag.optString("spin"));
            setVideoShow(flag.optString("video_show"));
            setQuiz(flag.optString("quiz"));
            setvocuballary(flag.optString("vocuballary"));
            setClickAd(flag.optString("click_ad"));
            setDailyCheckIn(flag.optString("daily_check_in"));
            setRatingDone(flag.optString("rating_done"));
            setFbShare(flag.optString("fb_share"));
            setWhatsAppShare(flag.optString("whats_app_share"));
            setParentCodeVerify(flag.optString("parent_code_verify"));
            setAppInstallVerify(flag.optString("app_install_verify"));
            setTodaysTask(flag.optString("todays_task"));
            setYouTubeSubscriber(flag.optString("you_tube_subscriber"));
        }
    }
}
