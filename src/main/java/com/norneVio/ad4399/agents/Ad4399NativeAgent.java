/*
 * Loads native ads of three kinds into one LoadedAds and renders an opened ad as a TextView
 * holding the ad's title, added to the framework container. The view is kept by ADParam id so
 * close can take it out of its parent and report closed. The SDK ad itself is never shown or
 * closed here, so its onClosed never fires. Closing depends on this agent's own view map instead.
 */
package com.norneVio.ad4399.agents;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Native banner, feed and interstitial ads, whose content this agent renders itself. An ad is
 * found by its ADParam id, whichever native load loaded it.
 */
public class Ad4399NativeAgent {
    private final LoadedAds ads = new LoadedAds();
    /**
     * Holds one view per ADParam id. A second open of the same id keeps only the newer view here.
     */
    private final Map<String, View> views = new HashMap<>();

    public void loadBanner(ADParam adParam) {
        ads.load("natBanner", adParam);
    }

    public void loadMsg(ADParam adParam) {
        ads.load("yuans", adParam);
    }

    public void loadIntersitial(ADParam adParam) {
        ads.load("natPlaque", adParam);
    }

    public void openBanner(ADParam adParam, ADContainer adContainer) {
        open(adParam, adContainer);
    }

    public void openMsg(ADParam adParam, ADContainer adContainer) {
        open(adParam, adContainer);
    }

    public void openIntersitial(ADParam adParam, ADContainer adContainer) {
        open(adParam, adContainer);
    }

    public void closeBanner(ADParam adParam) {
        close(adParam);
    }

    public void closeMsg(ADParam adParam) {
        close(adParam);
    }

    public void closeIntersitial(ADParam adParam) {
        close(adParam);
    }

    /**
     * Shared by all three native kinds. An ad loaded as natPlaque can be opened through
     * openBanner, because lookup uses only the id.
     */
    private void open(ADParam adParam, ADContainer adContainer) {
        LoadedAds.Entry entry = ads.open(adParam);
        if (entry != null) {
            // The current activity serves only as the Context for the new view.
            TextView view = new TextView(SDKManager.getInstance().getCurrentActivity());
            view.setText(entry.ad.getTitle());
            // Stored before the view is added, so closeAD can find it by the same id.
            views.put(adParam.getId(), view);
            adContainer.addADView(view);
            adParam.openSuccess();
        }
    }

    private void close(ADParam adParam) {
        // Removed first, so a second close of the same id finds nothing and leaves the status
        // alone.
        View view = views.remove(adParam.getId());
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            // Reported here by the agent, since the SDK ad was never shown and sends no onClosed.
            adParam.setStatusClosed();
        }
    }
}
