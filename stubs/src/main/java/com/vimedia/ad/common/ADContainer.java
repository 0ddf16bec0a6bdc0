// Stand-in for the ad framework's ADContainer, which can't be had: the framework's view group
// that an ad's view is put into.
package com.vimedia.ad.common;

import android.view.View;
import android.view.ViewGroup;

public class ADContainer {
    private final ViewGroup group;

    public ADContainer(ViewGroup group) {
        this.group = group;
    }

    public void addADView(View view) {
        group.addView(view);
    }
}
