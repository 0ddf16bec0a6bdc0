// Stand-in for the 4399 ad SDK, an ad service that no registry serves. It asks no ad server: it
// starts with any non-empty app id and then hands out ads of a kind and a code, each a plain view
// with a title. Answers come at once, on the calling thread.
package com.ad4399.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdSdk {
    public interface InitCallback {
        void onSucceed();

        void onFailed(String message);
    }

    public interface AdListener {
        void onLoaded();

        void onFailed(String message);

        void onClosed();
    }

    private static boolean started;

    private AdSdk() {
    }

    public static void init(Context context, String appId, InitCallback callback) {
        started = appId != null && !appId.isEmpty();
        if (started) {
            callback.onSucceed();
        } else {
            callback.onFailed("empty app id");
        }
    }

    /** One ad of a kind (banner, splash, natBanner, ...) for an ad code. */
    public static final class Ad {
        private final String kind;
        private final String code;
        private AdListener listener;
        private View view;

        public Ad(String kind, String code) {
            this.kind = kind;
            this.code = code;
        }

        public void load(AdListener listener) {
            this.listener = listener;
            if (!started) {
                listener.onFailed("SDK not started");
            } else if (code == null || code.isEmpty()) {
                listener.onFailed("empty ad code");
            } else {
                listener.onLoaded();
            }
        }

        public String getTitle() {
            return kind + " ad " + code;
        }

        public View getView(Context context) {
            if (view == null) {
                TextView text = new TextView(context);
                text.setText(getTitle());
                view = text;
            }
            return view;
        }

        /** Puts the ad's view over the activity's content; a click on it closes it. */
        public void show(Activity activity) {
            getView(activity).setOnClickListener(v -> close());
            activity.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void close() {
            if (isShowing()) {
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onClosed();
            }
        }

        public boolean isShowing() {
            return view != null && view.getParent() != null;
        }
    }
}
