/*
 * Stores the ads an agent loads. load creates an SDK ad with an Entry listening to it. The Entry
 * puts itself into the map under the ADParam id only when the SDK reports it loaded, so a failed
 * load leaves any earlier entry for that id untouched. get and open look entries up and point
 * their later reports at the caller's ADParam.
 */
package com.norneVio.ad4399.agents;

import com.ad4399.sdk.AdSdk;
import com.vimedia.ad.common.ADParam;

import java.util.HashMap;
import java.util.Map;

/**
 * The ads an agent has loaded, by the id of the ADParam that loaded them. Each reports on the
 * ADParam that last loaded, opened or closed it.
 */
class LoadedAds {
    /**
     * Keyed by ADParam id. One entry per id; a later successful load of the same id overwrites it.
     */
    private final Map<String, Entry> entries = new HashMap<>();

    class Entry implements AdSdk.AdListener {
        final AdSdk.Ad ad;
        /**
         * Not final, so get can redirect reports to whichever ADParam last used this id.
         */
        ADParam adParam;

        Entry(AdSdk.Ad ad, ADParam adParam) {
            this.ad = ad;
            this.adParam = adParam;
        }

        @Override
        public void onLoaded() {
            // Registration waits for the SDK's answer, so an ad that never loads is never found by
            // get.
            entries.put(adParam.getId(), this);
            adParam.setStatusLoadSuccess();
        }

        @Override
        public void onFailed(String message) {
            // Every load failure is reported with code "-1" and the SDK's message.
            adParam.setStatusLoadFail("-1", message);
        }

        @Override
        public void onClosed() {
            adParam.setStatusClosed();
        }
    }

    void load(String kind, ADParam adParam) {
        // The agent chooses the kind. The code comes from the ADParam, and a load with an empty
        // code ends in onFailed.
        Entry entry = new Entry(new AdSdk.Ad(kind, adParam.getCode()), adParam);
        entry.ad.load(entry);
    }

    /** The ad loaded for this ADParam's id, now reporting on it, or null. */
    Entry get(ADParam adParam) {
        Entry entry = entries.get(adParam.getId());
        if (entry != null) {
            // For example, the tests load with one ADParam and open with another of the same id.
            // After this line, open success and the SDK's later onClosed are both reported on the
            // opening ADParam.
            entry.adParam = adParam;
        }
        return entry;
    }

    /** As get, but reports open failed when nothing was loaded. */
    Entry open(ADParam adParam) {
        Entry entry = get(adParam);
        if (entry == null) {
            // Example: id "1" with nothing loaded sets the status to "open failed (-1): no ad
            // loaded for id 1".
            adParam.openFail("-1", "no ad loaded for id " + adParam.getId());
        }
        return entry;
    }
}
