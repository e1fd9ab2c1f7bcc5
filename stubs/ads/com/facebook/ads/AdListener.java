/*
 * Stand-in for the ad SDK (com.facebook.ads), written for this project: the real SDK and its ad
 * server are not available here. It serves no ads: every load is answered "no fill" (onError).
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
