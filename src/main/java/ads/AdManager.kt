package ads

import android.app.Activity
import android.content.Context
import com.calvafen.sugarspeller.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The interstitial ad: loaded before a check, shown when AdTimerRunnable asks for it.
 */
object AdManager {
    private var interstitialAd: InterstitialAd? = null

    fun createAds(context: Context) {
        MobileAds.initialize(context)
    }

    fun loadInterstitialAd(context: Context) {
        if (interstitialAd != null) return
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_unit_id), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
            })
    }

    /** Shows the loaded ad once; without one nothing shows. */
    fun showInterstitialAd(activity: Activity) {
        interstitialAd?.show(activity)
        interstitialAd = null
    }
}
