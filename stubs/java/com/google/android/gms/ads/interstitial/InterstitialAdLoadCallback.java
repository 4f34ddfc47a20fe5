// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.FullScreenAd;

public abstract class InterstitialAdLoadCallback extends FullScreenAd.LoadCallback<InterstitialAd> {
}
