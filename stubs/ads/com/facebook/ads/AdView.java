/*
 * Stand-in for the ad SDK (com.facebook.ads), written for this project: the real SDK and its ad
 * server are not available here. It serves no ads: every load is answered "no fill" (onError).
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner slot. With no ad to fill it, loadAd leaves it hidden.
 */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        setVisibility(GONE);
    }
}
