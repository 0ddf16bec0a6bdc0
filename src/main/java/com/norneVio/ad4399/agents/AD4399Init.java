/*
 * Starts the 4399 SDK through AdSdk.init and forwards its success or failure to the
 * OnAgentInitListener held by the one shared instance. Callers take the instance from getInstance,
 * set a listener, then call init. The listener must be set before the SDK answers, because both
 * callbacks call it without a null check.
 */
package com.norneVio.ad4399.agents;

import android.content.Context;

import com.ad4399.sdk.AdSdk;

/**
 * Starts the 4399 ad SDK and hands its answer to the listener last set.
 */
public class AD4399Init {
    /**
     * Created on the first getInstance call. Every later call returns this same object, so all
     * callers share one listener slot.
     */
    private static AD4399Init instance;
    /**
     * A later setOnAgentInitListener replaces this listener, so only the last one set hears the
     * answer.
     */
    private OnAgentInitListener listener;

    public interface OnAgentInitListener {
        void onFailed(String errorMessage);

        void onSucceed();
    }

    public static AD4399Init getInstance() {
        if (instance == null) {
            instance = new AD4399Init();
        }
        return instance;
    }

    public void setOnAgentInitListener(OnAgentInitListener listener) {
        this.listener = listener;
    }

    public void init(Context context, String appid) {
        AdSdk.init(context, appid, new AdSdk.InitCallback() {
            @Override
            public void onSucceed() {
                // The listener is read when the SDK answers, not when init was called.
                listener.onSucceed();
            }

            @Override
            public void onFailed(String message) {
                listener.onFailed(message);
            }
        });
    }
}
