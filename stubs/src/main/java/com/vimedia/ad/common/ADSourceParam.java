// Stand-in for the ad framework's ADSourceParam, which can't be had: the ad source's app id.
package com.vimedia.ad.common;

public class ADSourceParam {
    private final String appId;

    public ADSourceParam(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
