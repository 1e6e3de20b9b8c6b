/*
 * Holds one more-apps entry, filled through setters with one value per field. Only the name, link,
 * rate and the two other values can be read back through getters.
 */
package com.syridor.wghdwallpapers.models;

/**
 * One app of the more-apps list as the backend sends it.
 */
public class MoreApps {
    /**
     * The only numeric field; every other value is kept as the string given.
     */
    private int id;
    private String appName;
    /**
     * bannerAdd_1 and bannerAdd_2, fullScreen_1 and fullScreen_2, appVersion and moreApps are set
     * through setters but never returned by this class.
     */
    private String bannerAdd_1;
    private String bannerAdd_2;
    private String fullScreen_1;
    private String fullScreen_2;
    private String appLink;
    private String appVersion;
    private String appRate;
    private String moreApps;
    private String appOther1;
    private String appOther2;

    public void setId(int id) {
        this.id = id;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setBannerAdd_1(String bannerAdd_1) {
        this.bannerAdd_1 = bannerAdd_1;
    }

    public void setBannerAdd_2(String bannerAdd_2) {
        this.bannerAdd_2 = bannerAdd_2;
    }

    public void setFullScreen_1(String fullScreen_1) {
        this.fullScreen_1 = fullScreen_1;
    }

    public void setFullScreen_2(String fullScreen_2) {
        this.fullScreen_2 = fullScreen_2;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppRate(String appRate) {
        this.appRate = appRate;
    }

    public String getAppRate() {
        return appRate;
    }

    public void setMoreApps(String moreApps) {
        this.moreApps = moreApps;
    }

    public void setAppOther1(String appOther1) {
        this.appOther1 = appOther1;
    }

    public String getAppOther1() {
        return appOther1;
    }

    public void setAppOther2(String appOther2) {
        this.appOther2 = appOther2;
    }

    public String getAppOther2() {
        return appOther2;
    }
}
