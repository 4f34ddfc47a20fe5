// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /** A banner as wide as widthDp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp);
    }

    public int getWidth() {
        return width;
    }
}
