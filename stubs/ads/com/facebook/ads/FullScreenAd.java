/*
 * Stand-in for the ad SDK (com.facebook.ads), written for this project: the real SDK and its ad
 * server are not available here. It serves no ads: every load is answered "no fill" (onError).
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What the interstitial and the rewarded video share: a load answers its listener with no fill,
 * later on the main thread as the SDK's callbacks arrive, and there is never an ad to show.
 */
public class FullScreenAd<L extends AdListener> implements Ad {

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig loadAdConfig) {
        new Handler(Looper.getMainLooper()).post(() -> loadAdConfig.listener.onError(this, AdError.NO_FILL));
    }

    public boolean show() {
        return false;
    }

    public class LoadAdConfig {
        private L listener;

        public LoadAdConfig withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
