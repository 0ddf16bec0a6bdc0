/*
 * Checks the native kinds through the manager. Each case loads ids 1 and 2, then opens and closes
 * only id 2 through a separate ADParam. It asserts the container shows just id 2's title while
 * open and is empty after close.
 */
package com.norneVio.ad4399.agents;

import static com.norneVio.ad4399.agents.Ad4399Example.layout;
import static com.norneVio.ad4399.agents.Ad4399Example.param;
import static com.norneVio.ad4399.agents.Ad4399Example.shown;
import static com.norneVio.ad4399.agents.Ad4399Example.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 9 to 12: native ads that the adapter renders into the container. */
@RunWith(RobolectricTestRunner.class)
public class Ad4399NativeAgentTest {
    /**
     * A new instance per test, so each test starts with a fresh manager and layout.
     */
    private final Ad4399Manager manager = start("4399-app");

    /** Loads two ads, then opens and closes the second as the given type and openType. */
    private void opensAndCloses(String loadType, String type, String openType) {
        // Loading id 1 as well shows that open and close find the ad by id alone.
        manager.loadAD(param("1", loadType, openType, "c1"));
        manager.loadAD(param("2", loadType, openType, "c2"));
        // A different ADParam object, possibly of a different type. LoadedAds rebinds the entry to
        // it.
        ADParam adParam = param("2", type, openType, "c2");
        manager.openAD(adParam, new ADContainer(layout));
        assertEquals("opened", adParam.getStatus());
        // The title uses the load kind, so it reads "natPlaque ad c2" even when opened as msg.
        assertEquals(List.of(loadType + " ad c2"), shown(layout));
        manager.closeAD(adParam);
        assertEquals("closed", adParam.getStatus());
        assertTrue(shown(layout).isEmpty());
    }

    @Test
    public void natBanner() {
        opensAndCloses("natBanner", "natBanner", "banner");
    }

    @Test
    public void yuans() {
        opensAndCloses("yuans", "yuans", "msg");
    }

    @Test
    public void natPlaque() {
        opensAndCloses("natPlaque", "natPlaque", "plaque");
    }

    @Test
    public void msgGoesToTheNativeInterstitialOrBannerByOpenType() {
        // msg with openType plaque goes to the native interstitial. Either path finds the
        // natPlaque ad, since the agent looks ads up by id.
        opensAndCloses("natPlaque", "msg", "plaque");
        // Reuses ids 1 and 2 after the first case. The new loads replace the earlier entries, and
        // the first close already emptied the layout.
        opensAndCloses("yuans", "msg", "banner");
    }

    @Test
    public void openBeforeLoadFails() {
        // Nothing was loaded under id 1, so the open has no ad to find.
        ADParam adParam = param("1", "natBanner", "banner", "c1");
        manager.openAD(adParam, new ADContainer(layout));
        assertTrue(adParam.getStatus().startsWith("open failed"));
    }
}
