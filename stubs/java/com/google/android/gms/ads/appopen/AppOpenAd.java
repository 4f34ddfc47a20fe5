// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        deliver(new AppOpenAd(), callback);
    }

    public abstract static class AppOpenAdLoadCallback extends FullScreenAd.LoadCallback<AppOpenAd> {
    }
}
