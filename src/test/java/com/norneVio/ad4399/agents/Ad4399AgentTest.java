/*
 * Robolectric tests of the SDK's own ad kinds, driven through Ad4399Manager started with app id
 * "4399-app". They check ADParam statuses and the titles visible in the layout used as container
 * and in the activity's content view. The helper opened loads and opens an ADParam whose type and
 * openType match and whose code is "c" plus the id, then asserts it reports opened.
 */
package com.norneVio.ad4399.agents;

import static android.os.Looper.getMainLooper;
import static com.norneVio.ad4399.agents.Ad4399Example.content;
import static com.norneVio.ad4399.agents.Ad4399Example.layout;
import static com.norneVio.ad4399.agents.Ad4399Example.newManager;
import static com.norneVio.ad4399.agents.Ad4399Example.param;
import static com.norneVio.ad4399.agents.Ad4399Example.shown;
import static com.norneVio.ad4399.agents.Ad4399Example.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.ADSourceParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** Jobs 4 to 8: the 4399 SDK's own ads, through Ad4399Manager. */
@RunWith(RobolectricTestRunner.class)
public class Ad4399AgentTest {
    /**
     * JUnit makes a new instance per test, so every test gets a freshly reset manager and
     * activity.
     */
    private final Ad4399Manager manager = start("4399-app");

    private ADParam opened(String id, String type) {
        // For example, opened("1", "banner") uses code "c1", so the ad's title reads "banner ad
        // c1".
        ADParam adParam = param(id, type, type, "c" + id);
        manager.loadAD(adParam);
        manager.openAD(adParam, new ADContainer(layout));
        assertEquals("opened", adParam.getStatus());
        return adParam;
    }

    @Test
    public void bannerOpensIntoTheContainerAndClosesOutOfIt() {
        // Two banners under different ids are both kept. Closing the first removes only its view.
        ADParam first = opened("1", "banner");
        opened("2", "banner");
        assertEquals(List.of("banner ad c1", "banner ad c2"), shown(layout));
        manager.closeAD(first);
        assertEquals("closed", first.getStatus());
        assertEquals(List.of("banner ad c2"), shown(layout));
    }

    @Test
    public void plaqueOpensOverTheActivityAndCloses() {
        ADParam adParam = opened("1", "plaque");
        // Shown over the activity, so the title appears in the content view rather than in the
        // layout.
        assertEquals(List.of("plaque ad c1"), shown(content()));
        manager.closeAD(adParam);
        assertEquals("closed", adParam.getStatus());
        assertTrue(shown(content()).isEmpty());
    }

    @Test
    public void plaqueVideoOpens() {
        opened("1", "plaqueVideo");
        assertEquals(List.of("plaqueVideo ad c1"), shown(content()));
    }

    @Test
    public void videoOpens() {
        opened("1", "video");
        assertEquals(List.of("video ad c1"), shown(content()));
    }

    @Test
    public void splashShowsUntilTheUserClicksIt() {
        ADParam adParam = opened("1", "splash");
        assertTrue(manager.isSplahShowing());
        // Child 0 is the layout set by setContentView, and child 1 is the splash view. Its click
        // listener closes it.
        content().getChildAt(1).performClick();
        assertEquals("closed", adParam.getStatus());
        assertFalse(manager.isSplahShowing());
    }

    @Test
    public void openSplashShowsAtOnceAfterTheStartAndWithinTwoSecondsBeforeIt() {
        // A null ADParam makes the manager build one from the code. The started manager shows the
        // splash right away.
        manager.openSplash("c1", "4399-app", "splash", null);
        assertEquals(List.of("splash ad c1"), shown(content()));
        // fresh has had no loadAdSource, yet the test expects the splash showing straight after
        // openSplash without idling the looper.
        Ad4399Manager fresh = newManager();
        fresh.openSplash("c2", "4399-app", "splash", null);
        assertTrue(fresh.isSplahShowing());
    }

    @Test
    @Config(instrumentedPackages = "com.norneVio.ad4399.agents.Ad4399Manager")
    public void openSplashBeforeAStartThatTakesTwoSecondsIsDropped() {
        Ad4399Manager fresh = newManager();
        fresh.openSplash("c1", "", "splash", null);
        // Advances the main looper by two seconds before the SDK is started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The start succeeds, but the splash requested two seconds earlier must not appear.
        fresh.loadAdSource(new ADSourceParam("4399-app"));
        assertTrue(fresh.isInit());
        assertTrue(shown(content()).isEmpty());
    }

    @Test
    public void openBeforeLoadAndLoadWithAnEmptyCodeFail() {
        // The empty code lets one ADParam fail both ways.
        ADParam adParam = param("1", "plaque", "plaque", "");
        manager.openAD(adParam, new ADContainer(layout));
        assertTrue(adParam.getStatus().startsWith("open failed"));
        // Now the ad itself is requested, and the SDK rejects the empty code.
        manager.loadAD(adParam);
        assertTrue(adParam.getStatus().startsWith("load failed"));
    }
}
