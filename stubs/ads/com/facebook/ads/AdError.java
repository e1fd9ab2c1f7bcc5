/*
 * Stand-in for the ad SDK (com.facebook.ads), written for this project: the real SDK and its ad
 * server are not available here. It serves no ads: every load is answered "no fill" (onError).
 */
package com.facebook.ads;

/**
 * Why a load brought no ad; the stand-in only ever answers NO_FILL.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
