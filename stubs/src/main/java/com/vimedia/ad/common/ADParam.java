// Stand-in for the ad framework's ADParam, which can't be had: one ad request, named by the keys
// id, type, openType and code, on which the adapter reports what became of it.
package com.vimedia.ad.common;

import java.util.HashMap;

public class ADParam {
    private final HashMap<String, String> params;
    private String status = "new";

    public ADParam(HashMap<String, String> params) {
        this.params = params;
    }

    public String getId() {
        return params.get("id");
    }

    public String getType() {
        return params.get("type");
    }

    public String getOpenType() {
        return params.get("openType");
    }

    public String getCode() {
        return params.get("code");
    }

    public void setStatusLoadSuccess() {
        status = "loaded";
    }

    public void setStatusLoadFail(String code, String msg) {
        status = "load failed (" + code + "): " + msg;
    }

    public void openSuccess() {
        status = "opened";
    }

    public void openFail(String code, String msg) {
        status = "open failed (" + code + "): " + msg;
    }

    public void setStatusClosed() {
        status = "closed";
    }

    /** The last report on this request, with the message of a failure. */
    public String getStatus() {
        return status;
    }
}
