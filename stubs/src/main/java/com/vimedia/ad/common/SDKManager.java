// Stand-in for the ad framework's SDKManager, which can't be had: it holds the activity that the
// framework hands over and gives it, and its application, to the adapter.
package com.vimedia.ad.common;

import android.app.Activity;
import android.app.Application;

public class SDKManager {
    private static SDKManager instance;
    private Activity activity;

    public static SDKManager getInstance() {
        if (instance == null) {
            instance = new SDKManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public Application getApplication() {
        return activity == null ? null : activity.getApplication();
    }

    public Activity getCurrentActivity() {
        return activity;
    }
}
