/*
 * Routes ad requests to one of two agents, one for standard formats and one for native formats,
 * chosen by the ad-type string, and holds back work until the 4399 SDK reports ready. loadAdSource
 * and openSplash start initSdk, which sets a listener on AD4399Init and then calls its init with
 * the app id. A failure schedules a delayed retry through the main-looper handler. A success
 * replays the queued load requests and may show a splash saved by openSplash. The initialized and
 * initializing flags, the pending list and the retry counter are shared by these paths, and
 * getInstance is the usual entry point.
 */
package com.norneVio.ad4399.agents;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.ADSourceParam;
import com.vimedia.ad.common.SDKManager;
import com.vimedia.core.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Ad4399Manager {
    private String logTag = "Ad4399Manager";
    public static Ad4399Manager mAd4399Manager = null;
    private Ad4399Agent agent;
    private Ad4399NativeAgent nativeAgent;
    /**
     * Load requests that arrive before initialisation finishes; onSucceed replays them in
     * insertion order and then clears the list.
     */
    private List<ADParam> pendingParams = new ArrayList<>();
    private boolean initialized;
    private boolean initializing;
    /**
     * Incremented only by the handler and never reset in this class, so the limit of 5 retries
     * applies across the whole life of the manager.
     */
    private int retryCount;
    /**
     * Splash request saved by openSplash while the SDK was not ready; the first successful init
     * either shows it or drops it, and clears it in both cases.
     */
    private ADParam pendingSplashParam;
    /**
     * Set only while still 0, so later retries keep the time of the first attempt and the 2000 ms
     * splash window is measured from it. Example: the first attempt fails and the retry 80 s later
     * succeeds, so span is at least 80000 and the saved splash is dropped.
     */
    private long initStartTime;
    // Retries SDK initialisation after a failure
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Runs on the main looper. msg.obj carries the app id of the attempt that failed.
            if (msg.what == 0) {
                ++retryCount;
                initSdk((String) msg.obj);
            }
        }
    };

    /**
     * The type picks the agent that closes the ad; unknown types do nothing. For "msg", only
     * openType "plaque" (flag 1) and "banner" (flag 2) lead to a native close, while "splash" and
     * "msg" set flags that no case handles.
     */
    public void closeAD(ADParam adParam) {
        String type = adParam.getType();
        LogUtil.i("4399_AD", logTag + "  Close type " + type + ",openType=" + adParam.getOpenType());
        int flag = -1;
        switch (type) {
            case "banner":
                agent.closeBanner(adParam);
                break;
            case "natBanner":
                nativeAgent.closeBanner(adParam);
                break;
            case "yuans":
                nativeAgent.closeMsg(adParam);
                break;
            case "msg": {
                switch (adParam.getOpenType()) {
                    case "banner":
                        flag = 2;
                        break;
                    case "plaque":
                        flag = 1;
                        break;
                    case "splash":
                        flag = 0;
                        break;
                    case "msg":
                        flag = 3;
                        break;
                }
                switch (flag) {
                    case 1:
                        nativeAgent.closeIntersitial(adParam);
                        break;
                    case 2:
                        nativeAgent.closeBanner(adParam);
                        break;
                }
            }
            break;
            case "plaque":
                agent.closeIntersitial(adParam);
                break;
            case "natPlaque":
                nativeAgent.closeIntersitial(adParam);
                break;
        }

    }

    /**
     * Only creates whichever agents are missing. The activity is not used and the result is always
     * true; the SDK itself is started by loadAdSource or openSplash, not here.
     */
    public boolean init(Activity activity) {
        if (agent == null) {
            agent = new Ad4399Agent();
        }
        if (nativeAgent == null) {
            nativeAgent = new Ad4399NativeAgent();
        }
        return true;
    }

    /**
     * The guard lets a call through when the SDK is not yet initialised, or while an attempt is
     * still marked in progress. The listener is set before init is called so that a result
     * reported during init can reach it.
     */
    private void initSdk(String appid) {
        if (!initialized || initializing) {
            initializing = true;
            if (initStartTime == 0L) {
                initStartTime = System.currentTimeMillis();
            }
            AD4399Init.getInstance().setOnAgentInitListener(new AD4399Init.OnAgentInitListener() {
                @Override
                public void onFailed(String errorMessage) {
                    // Clearing both flags lets the next initSdk call pass the guard, whether it
                    // comes from the handler or from a caller.
                    initialized = false;
                    initializing = false;
                    // Retry up to 5 times, 80 seconds apart
                    if (retryCount < 5) {
                        Message retry = new Message();
                        retry.obj = appid;
                        retry.what = 0;
                        // Dropping earlier retry messages keeps at most one queued. Once
                        // retryCount reaches 5, no retry is scheduled, and the manager stays
                        // uninitialised until loadAdSource or openSplash calls initSdk again.
                        handler.removeMessages(0);
                        handler.sendMessageDelayed(retry, 80000L);
                    }

                }

                @Override
                public void onSucceed() {
                    initialized = true;
                    initializing = false;
                    // Cancels any queued retry, since the SDK is now ready.
                    handler.removeMessages(0);
                    if (agent == null) {
                        agent = new Ad4399Agent();
                    }

                    // Only show a pending splash if initialisation finished quickly
                    if (pendingSplashParam != null) {
                        // Example: init started at t and succeeded at t+1500, so span is 1500 and
                        // the splash is shown with only its code. At t+2500 it is skipped, but the
                        // saved request is still cleared below.
                        long span = System.currentTimeMillis() - initStartTime;
                        if (span < 2000) {
                            agent.openSplash(pendingSplashParam.getCode(), null, null);
                        }

                        pendingSplashParam = null;
                    }

                    if (nativeAgent == null) {
                        nativeAgent = new Ad4399NativeAgent();
                    }

                    // Each queued request goes back through loadAD; initialized is already true,
                    // so it is sent straight to an agent rather than queued again.
                    if (pendingParams.size() > 0) {
                        for (ADParam adParam : pendingParams) {
                            LogUtil.i("4399_AD", logTag + "  initSDK loadAD");
                            loadAD(adParam);
                        }
                    }

                    pendingParams.clear();
                }
            });
            AD4399Init.getInstance().init(SDKManager.getInstance().getApplication(), appid);
        }
    }

    public boolean isInit() {
        return this.initialized;
    }

    /**
     * Relies on agent having been created by init, openSplash or a successful SDK init.
     */
    public boolean isSplahShowing() {
        return agent.isSplashShowing();
    }

    /**
     * Before initialisation the request is only queued. After it, the type string picks a flag and
     * the flag picks the agent method; for example, "natBanner" becomes 6 and goes to
     * nativeAgent.loadBanner. "natSplash", "msg" and "natVideo" map to 1, 3 and 4, which have no
     * case, so nothing is loaded for them, and unknown types keep -1.
     */
    public void loadAD(ADParam adParam) {
        String type = adParam.getType();
        if (!initialized) {
            LogUtil.i("4399_AD", logTag + "  mList.add type " + type + " adParam:" + adParam.getId());
            pendingParams.add(adParam);
        } else {
            LogUtil.i("4399_AD", logTag + "  loadAD type " + type + " adParam:" + adParam.getId());
            int flag = -1;

            switch (type) {
                case "banner":
                    flag = 5;
                    break;
                case "natBanner":
                    flag = 6;
                    break;
                case "yuans":
                    flag = 7;
                    break;
                case "msg":
                    flag = 3;
                    break;
                case "plaque":
                    flag = 8;
                    break;
                case "natPlaque":
                    flag = 2;
                    break;
                case "plaqueVideo":
                    flag = 9;
                    break;
                case "natSplash":
                    flag = 1;
                    break;
                case "video":
                    flag = 10;
                    break;
                case "natVideo":
                    flag = 4;
                    break;
                case "splash":
                    flag = 0;
                    break;
            }
            switch (flag) {
                case 0:
                    agent.loadSplash(adParam);
                    break;
                case 2:
                    nativeAgent.loadIntersitial(adParam);
                    break;
                case 5:
                    agent.loadBanner(adParam);
                    break;
                case 6:
                    nativeAgent.loadBanner(adParam);
                    break;
                case 7:
                    nativeAgent.loadMsg(adParam);
                    break;
                case 8:
                    agent.loadIntersitial(adParam);
                    break;
                case 9:
                    agent.loadInterstitialVideo(adParam);
                    break;
                case 10:
                    agent.loadVideo(adParam);
            }

        }
    }

    /**
     * Only starts initialisation, using just the app id from the source param; once initialized is
     * true it does nothing.
     */
    public void loadAdSource(ADSourceParam adSourceParam) {
        if (!this.initialized) {
            this.initSdk(adSourceParam.getAppId());
        }

    }

    public void onDestroy() {
    }

    /**
     * Uses the same two-step mapping as loadAD, but with its own flag numbers, so a given flag
     * value stands for different types in the two methods. "natSplash" (1) and "natVideo" (10)
     * have no case here and open nothing.
     */
    public void openAD(ADParam adParam, ADContainer adContainer) {
        String type = adParam.getType();
        LogUtil.i("4399_AD", logTag + "  openAD type " + type + ",openType=" + adParam.getOpenType());
        int flag = -1;

        switch (type) {
            case "banner":
                flag = 2;
                break;
            case "natBanner":
                flag = 3;
                break;
            case "yuans":
                flag = 4;
                break;
            case "msg":
                flag = 5;
                break;
            case "plaque":
                flag = 6;
                break;
            case "natPlaque":
                flag = 7;
                break;
            case "plaqueVideo":
                flag = 8;
                break;
            case "natSplash":
                flag = 1;
                break;
            case "video":
                flag = 9;
                break;
            case "natVideo":
                flag = 10;
                break;
            case "splash":
                flag = 0;
                break;
        }

        switch (flag) {
            case 0:
                agent.openSplash(adParam.getCode(), adParam, adContainer);
                break;
            case 2:
                agent.openBanner(adParam, adContainer);
                break;
            case 3:
                nativeAgent.openBanner(adParam, adContainer);
                break;
            case 4:
                nativeAgent.openMsg(adParam, adContainer);
                break;
            // The openType chooses the native format. Only "plaque" (1) and "banner" (2) open an
            // ad; "splash", "video" and "msg" set flags with no case, and an unmatched openType
            // leaves flag at 5, which has no case either.
            case 5: {
                switch (adParam.getOpenType()) {
                    case "splash":
                        flag = 0;
                        break;
                    case "plaque":
                        flag = 1;
                        break;
                    case "banner":
                        flag = 2;
                        break;
                    case "video":
                        flag = 4;
                        break;
                    case "msg":
                        flag = 3;
                        break;
                }
                switch (flag) {
                    case 1:
                        nativeAgent.openIntersitial(adParam, adContainer);
                        break;
                    case 2:
                        nativeAgent.openBanner(adParam, adContainer);
                        break;
                }
            }
            break;
            case 6:
                agent.openIntersitial(adParam);
                break;
            case 7:
                nativeAgent.openIntersitial(adParam, adContainer);
                break;
            case 8:
                agent.openInterstitialVideo(adParam);
                break;
            case 9:
                agent.openVideo(adParam);
                break;
        }

    }

    /**
     * Before init, id is stored under "code" and code under "appid", and code is passed to initSdk
     * as the SDK app id. After init, id is passed straight to the agent with no param or
     * container. openType and param are not used on either path.
     */
    public void openSplash(String id, String code, String openType, String param) {
        if (!initialized) {
            // Remember the splash request and show it once the SDK is ready
            HashMap<String, String> params = new HashMap<>();
            params.put("code", id);
            params.put("appid", code);
            this.pendingSplashParam = new ADParam(params);
            this.initSdk(code);
        } else {
            if (agent == null) {
                agent = new Ad4399Agent();
            }

            agent.openSplash(id, null, null);
        }

    }

    /**
     * Creates the shared manager on the first call and returns the same instance on every later
     * call.
     */
    public static Ad4399Manager getInstance() {
        if (mAd4399Manager == null) {
            mAd4399Manager = new Ad4399Manager();
        }

        return mAd4399Manager;
    }
}
