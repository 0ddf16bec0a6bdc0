/*
 * Provides the helpers the other tests import, plus one walk through every ad type. newManager
 * clears the manager singleton and builds a Robolectric activity whose content is a new
 * FrameLayout. It then hands that activity to SDKManager and inits the manager. start adds
 * loadAdSource with an app id. Because activity and layout are replaced on each newManager call,
 * tests read them only after their own start or newManager.
 */
package com.norneVio.ad4399.agents;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.ADSourceParam;
import com.vimedia.ad.common.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The start: does the ad framework's part, and no more. It hands an activity holding a FrameLayout
 * to SDKManager, starts the adapter through Ad4399Manager, and runs each ad job, printing what each
 * ADParam says and what the container and the activity show. Run: mvn -q test -Dtest=Ad4399Example
 */
@RunWith(RobolectricTestRunner.class)
public class Ad4399Example {
    /**
     * Static and shared by every test class. Each newManager call overwrites it.
     */
    static Activity activity;
    static FrameLayout layout;

    /** A fresh Ad4399Manager, handed the framework's new activity and initialised. */
    static Ad4399Manager newManager() {
        // Without this reset, getInstance would return the previous test's manager with its loaded
        // ads and start state.
        Ad4399Manager.mAd4399Manager = null;
        // setup() takes the activity through create, start and resume so views can be added to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new FrameLayout(activity);
        activity.setContentView(layout);
        // Done before the manager's init so the agents' currentActivity returns this new activity.
        SDKManager.getInstance().init(activity);
        Ad4399Manager.getInstance().init(activity);
        return Ad4399Manager.getInstance();
    }

    /**
     * Example: start("") gives a manager whose start failed, as the manager tests use.
     */
    static Ad4399Manager start(String appId) {
        Ad4399Manager manager = newManager();
        manager.loadAdSource(new ADSourceParam(appId));
        return manager;
    }

    /**
     * An empty openType is passed for kinds that ignore it.
     */
    static ADParam param(String id, String type, String openType, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        params.put("openType", openType);
        params.put("code", code);
        return new ADParam(params);
    }

    /** The titles of the ads that a group shows. */
    static List<String> shown(ViewGroup group) {
        // Only TextView children are collected. Ad views are TextViews, and the FrameLayout layout
        // is not, so it is skipped.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                titles.add(((TextView) child).getText().toString());
            }
        }
        return titles;
    }

    static ViewGroup content() {
        // setContentView and addContentView both add to this frame. The layout is child 0, and
        // shown ads follow it.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void run() {
        Ad4399Manager manager = start("4399-app");
        System.out.println("loadAdSource: isInit=" + manager.isInit());
        // type loaded, then type and openType opened and closed under the same id
        String[][] jobs = {{"banner", "banner", "banner"}, {"plaque", "plaque", "plaque"},
                {"plaqueVideo", "plaqueVideo", ""}, {"video", "video", ""}, {"splash", "splash", ""},
                {"natBanner", "natBanner", ""}, {"yuans", "yuans", ""}, {"natPlaque", "natPlaque", ""},
                {"natPlaque", "msg", "plaque"}, {"natBanner", "msg", "banner"}};
        // Each row holds the load type, the open and close type, and the openType.
        for (int i = 0; i < jobs.length; i++) {
            // load and use share the id and code. LoadedAds rebinds the loaded entry to use, so
            // use's status follows the open and the close. Row 8, for example, loads natPlaque
            // with "code8" and opens it as msg with openType plaque.
            ADParam load = param("" + i, jobs[i][0], jobs[i][2], "code" + i);
            ADParam use = param("" + i, jobs[i][1], jobs[i][2], "code" + i);
            manager.loadAD(load);
            manager.openAD(use, new ADContainer(layout));
            System.out.println(jobs[i][1] + "/" + jobs[i][2] + ": load " + load.getStatus() + ", open "
                    + use.getStatus() + "; container " + shown(layout) + ", activity " + shown(content())
                    + ", splash showing " + manager.isSplahShowing());
            manager.closeAD(use);
            // After closeAD, anything still over the activity content is an ad that the close did
            // not remove.
            if (!shown(content()).isEmpty()) {
                System.out.println("  closeAD leaves it on screen; the user clicks it");
                // Child 0 is the layout, so child 1 is the ad view. Its click closes it through
                // the SDK.
                content().getChildAt(1).performClick();
            }
            System.out.println("  close " + use.getStatus() + "; container " + shown(layout)
                    + ", activity " + shown(content()));
        }
        // Uses a code that no row loaded, so the splash is loaded fresh under a null id.
        manager.openSplash("code10", "4399-app", "splash", null);
        System.out.println("openSplash: activity " + shown(content()));
    }
}
