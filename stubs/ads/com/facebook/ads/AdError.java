/*
 * Stand-in for the ad SDK (com.facebook.ads), written for this project: the real SDK and its ad
 * server are not available here. It serves no ads: every load is answered "no fill" (onError).
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
