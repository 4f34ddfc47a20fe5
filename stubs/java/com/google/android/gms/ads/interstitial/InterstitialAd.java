// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(new InterstitialAd(), callback);
    }
}
