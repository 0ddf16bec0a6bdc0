/*
 * Loads and opens the 4399 SDK's own splash, banner, interstitial, interstitial video and video
 * ads. Each load passes a kind string and the ADParam to one LoadedAds. LoadedAds keeps the ad
 * under the ADParam id once the SDK reports it loaded, and each open looks that id up. A banner's
 * view goes into the framework container. The other kinds show over the activity that SDKManager
 * currently holds. The last splash shown is remembered so isSplashShowing can ask the SDK ad.
 */
package com.norneVio.ad4399.agents;

import android.app.Activity;

import com.ad4399.sdk.AdSdk;
import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;

import java.util.HashMap;

public class Ad4399Agent {
    /**
     * One store for every kind, keyed only by ADParam id. A banner and a video loaded under the
     * same id therefore replace each other once the second one loads.
     */
    private final LoadedAds ads = new LoadedAds();
    /**
     * Stays set after the splash closes. isSplashShowing then answers false through the ad's own
     * isShowing.
     */
    private AdSdk.Ad splash;

    public void loadSplash(ADParam adParam) {
        ads.load("splash", adParam);
    }

    public void loadBanner(ADParam adParam) {
        ads.load("banner", adParam);
    }

    public void loadIntersitial(ADParam adParam) {
        ads.load("plaque", adParam);
    }

    public void loadInterstitialVideo(ADParam adParam) {
        ads.load("plaqueVideo", adParam);
    }

    public void loadVideo(ADParam adParam) {
        ads.load("video", adParam);
    }

    /**
     * Shows the splash over the current activity, loading it first unless one was loaded for the
     * ADParam. A null ADParam, as the Manager's openSplash gives, asks for a new splash of that
     * code.
     */
    public void openSplash(String code, ADParam adParam, ADContainer adContainer) {
        // The ADParam built here carries only a code, so its getId() is null. LoadedAds stores it
        // under the null key, which HashMap allows, so each such splash replaces the previous one.
        if (adParam == null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("code", code);
            adParam = new ADParam(params);
            loadSplash(adParam);
        } else if (ads.get(adParam) == null) {
            loadSplash(adParam);
        }
        // show finds the entry only if the load has already answered. Otherwise LoadedAds.open
        // marks the ADParam open failed and nothing is kept.
        LoadedAds.Entry entry = show(adParam);
        if (entry != null) {
            splash = entry.ad;
        }
    }

    public void openBanner(ADParam adParam, ADContainer adContainer) {
        // open, not get, so a banner opened before its load reports open failed on the ADParam.
        LoadedAds.Entry entry = ads.open(adParam);
        if (entry != null) {
            // getView builds the view once and then reuses it. Closing through the SDK ad
            // therefore removes this same view from the container.
            adContainer.addADView(entry.ad.getView(currentActivity()));
            adParam.openSuccess();
        }
    }

    public void openIntersitial(ADParam adParam) {
        show(adParam);
    }

    public void openInterstitialVideo(ADParam adParam) {
        show(adParam);
    }

    public void openVideo(ADParam adParam) {
        show(adParam);
    }

    /**
     * Goes through the SDK ad's close. That removes the view only while it has a parent, then
     * reports closed to the ADParam the entry was last bound to.
     */
    public void closeBanner(ADParam adParam) {
        close(adParam);
    }

    public void closeIntersitial(ADParam adParam) {
        close(adParam);
    }

    public boolean isSplashShowing() {
        return splash != null && splash.isShowing();
    }

    /**
     * Returns the entry so openSplash can keep the shown ad. It is null when nothing was loaded
     * for the id.
     */
    private LoadedAds.Entry show(ADParam adParam) {
        LoadedAds.Entry entry = ads.open(adParam);
        if (entry != null) {
            entry.ad.show(currentActivity());
            adParam.openSuccess();
        }
        return entry;
    }

    /**
     * Uses get, not open, so closing an id with no loaded ad does nothing and reports nothing.
     */
    private void close(ADParam adParam) {
        LoadedAds.Entry entry = ads.get(adParam);
        if (entry != null) {
            entry.ad.close();
        }
    }

    /**
     * Whatever activity the framework last handed to SDKManager.init.
     */
    private static Activity currentActivity() {
        return SDKManager.getInstance().getCurrentActivity();
    }
}
