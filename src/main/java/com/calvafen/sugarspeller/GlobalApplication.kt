/*
 * Keeps process-wide state for the screens and runs the app-open ad. onCreate publishes the
 * instance and the screen size, registers for activity and process lifecycle callbacks, and starts
 * the first ad load. The activity callbacks track the latest started screen, and the process
 * ON_START handler passes that screen to showAdIfAvailable. Each dismissal starts another load
 * into the single appOpenAd slot, and so does each show attempt that finds no loaded ad.
 */
package com.calvafen.sugarspeller

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import ads.AdManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The application: shared state of the screens, and the app-open ad, shown when the app comes to
 * the foreground and when the intro hands over.
 */
class GlobalApplication : Application(), LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Told once the ad flow ends, either at once when no ad is loaded or after the shown ad is
     * dismissed; an attempt made while an ad is already showing never tells it.
     */
    interface AdCompleteListener {
        fun onShowAdComplete()
    }

    private var appOpenAd: AppOpenAd? = null
    private var isShowingAd = false
    private var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        // Set first because preferences() reads it, and companion calls made before onCreate would
        // fail on the lateinit property.
        instance = this
        point = Point(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AdManager.createAds(this)
        loadAd()
    }

    private fun loadAd() {
        // No failure callback is given, so a failed load leaves appOpenAd null until the next show
        // attempt starts another load.
        AppOpenAd.load(this, getString(R.string.app_open_ad_unit_id), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }
            })
    }

    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Nothing shows before any activity has started or after the tracked one is destroyed, and
        // a foreground show needs no follow-up, hence the empty listener.
        currentActivity?.let {
            showAdIfAvailable(it, object : AdCompleteListener {
                override fun onShowAdComplete() {}
            })
        }
    }

    /**
     * Shows the loaded app-open ad and tells the listener once it is closed; without a loaded ad
     * the listener is told at once and a new ad is loaded.
     */
    fun showAdIfAvailable(activity: Activity, listener: AdCompleteListener) {
        if (isShowingAd) return
        val ad = appOpenAd
        if (ad == null) {
            listener.onShowAdComplete()
            loadAd()
            return
        }
        // The callback is set before show; it clears the ad and the flag before it notifies the
        // listener and loads the next ad.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false
                listener.onShowAdComplete()
                loadAd()
            }
        }
        isShowingAd = true
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // Activities started while an ad is on screen are skipped, so currentActivity stays on the
        // screen the ad was shown over.
        if (!isShowingAd) currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compared by identity; dropping the reference keeps a destroyed activity from being held
        // or shown over.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        lateinit var instance: GlobalApplication
        var toast: Toast? = null
        /** The screen size in pixels. */
        var point: Point? = null
        /** Set when the intro is to go straight to the main screen. */
        var isRefresh = false

        /** The number of checks towards the next review prompt, kept across starts. */
        val reviewCount: Int
            get() = preferences().getInt("reviewCount", 1)

        fun setReviewCount(count: Int) {
            preferences().edit().putInt("reviewCount", count).apply()
        }

        private fun preferences() = instance.getSharedPreferences("sugarspeller", Context.MODE_PRIVATE)

        fun hideSoftInputKeyboard(view: View) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun hideSoftInputKeyboardActivity(activity: Activity) {
            // With no focused view a new View stands in, so the call still has a view to take a
            // window token from.
            hideSoftInputKeyboard(activity.currentFocus ?: View(activity))
        }

        fun setStatusColor(window: Window, color: Int) {
            window.statusBarColor = color
        }
    }
}
