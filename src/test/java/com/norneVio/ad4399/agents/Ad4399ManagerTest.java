/*
 * Tests the manager's start. A valid app id starts the SDK, while an empty one fails and is
 * retried on the main looper. Loads made before a start are replayed in arrival order. Types with
 * no agent get no status at all. Each test builds its own manager through the example helpers.
 */
package com.norneVio.ad4399.agents;

import static android.os.Looper.getMainLooper;
import static com.norneVio.ad4399.agents.Ad4399Example.newManager;
import static com.norneVio.ad4399.agents.Ad4399Example.param;
import static com.norneVio.ad4399.agents.Ad4399Example.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;

import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.ADSourceParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Jobs 1 to 3: the SDK's start, requests made before it, and init. */
@RunWith(RobolectricTestRunner.class)
public class Ad4399ManagerTest {
    @Test
    public void appIdStartsTheSdk() {
        assertTrue(start("4399-app").isInit());
    }

    @Test
    public void emptyAppIdFailsAndRetriesEvery80sAtMostFiveTimes() {
        // The empty id fails the first start.
        Ad4399Manager manager = start("");
        assertFalse(manager.isInit());
        ShadowLooper looper = shadowOf(getMainLooper());
        // Runs everything due now, leaving only the delayed retry queued.
        looper.idle();
        for (int retry = 0; retry < 5; retry++) {
            // Each retry is due 80000 ms after the current uptime. idleFor(80s) runs it, and the
            // still-empty id fails again and queues the next, five times in all.
            assertEquals(SystemClock.uptimeMillis() + 80000, looper.getNextScheduledTaskTime().toMillis());
            looper.idleFor(Duration.ofSeconds(80));
        }
        // The looper reports Duration.ZERO when nothing is scheduled, so no sixth retry exists.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        assertFalse(manager.isInit());
    }

    @Test
    public void requestsBeforeTheStartLoadOnceEachInArrivalOrder() {
        List<String> loaded = new ArrayList<>();
        Ad4399Manager manager = newManager();
        // This ADParam records its id on load success instead of setting a status.
        ADParam first = recording("1", "banner", loaded);
        manager.loadAD(first);
        manager.loadAD(recording("2", "plaque", loaded));
        // The same ADParam is queued a second time. The expected list "1", "2", "1" shows
        // duplicates are kept and order is preserved.
        manager.loadAD(first);
        // A failed start loads nothing from the queue. The later successful start replays all
        // three loads.
        manager.loadAdSource(new ADSourceParam(""));
        assertTrue(loaded.isEmpty());
        manager.loadAdSource(new ADSourceParam("4399-app"));
        assertEquals(List.of("1", "2", "1"), loaded);
    }

    @Test
    public void initCreatesTheAgents() {
        // Answering false rather than throwing needs the agent that init builds, with no start at
        // all.
        assertFalse(newManager().isSplahShowing());
    }

    @Test
    public void typesWithoutAnAgentDoNothing() {
        Ad4399Manager manager = start("4399-app");
        // Uses openType "splash". msg is routed by openType plaque or banner, so it is left alone
        // here.
        for (String type : new String[] {"natSplash", "natVideo", "unknown", "msg"}) {
            ADParam adParam = param("1", type, "splash", "c1");
            manager.loadAD(adParam);
            manager.openAD(adParam, new ADContainer(Ad4399Example.layout));
            manager.closeAD(adParam);
            // "new" means no load, open or close ever reported on this ADParam.
            assertEquals(type, "new", adParam.getStatus());
        }
    }

    /**
     * setStatusLoadSuccess is overridden, so a successful load adds the id to loaded and leaves
     * the status at "new".
     */
    private static ADParam recording(String id, String type, List<String> loaded) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        params.put("code", "c" + id);
        return new ADParam(params) {
            @Override
            public void setStatusLoadSuccess() {
                loaded.add(getId());
            }
        };
    }
}
