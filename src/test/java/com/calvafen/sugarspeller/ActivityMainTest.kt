/*
 * Robolectric tests cover the main screen's surroundings: the banner ad, the interstitial and
 * review prompts driven by AdTimerRunnable's counters, the navigation drawer, the search panel and
 * the double back-press exit. JUnit creates a fresh instance for every test, so each test gets its
 * own built activity. idle advances the main looper's clock, so delayed work runs without any real
 * waiting.
 */
package com.calvafen.sugarspeller

import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import ads.AdManager
import app.speller.config.SpellerConstants.RequestType
import app.speller.config.SpellerConstants.SearchMode
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.TimerTask

@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {
    private val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
    private val nav = main.bindingNav

    /**
     * idleFor moves the looper clock forward by millis and runs everything due by then; with 0 it
     * runs only what is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The empty TimerTask means each call performs exactly one tick of the ad logic, on the test
     * thread.
     */
    private fun timerRun() = AdTimerRunnable(main, object : TimerTask() {
        override fun run() {}
    }).run()

    @Test
    fun bannerLoadsOnceItsContainerIsLaidOut() {
        // The banner gets its size only after its container's layout pass, which idling lets
        // happen.
        idle()
        assertNotNull((nav.activityMain.adViewContainer.getChildAt(0) as AdView).adSize)
    }

    @Test
    fun everySixthCheckShowsTheInterstitialAndEveryThirtiethAsksForAReview() {
        AdManager.loadInterstitialAd(main)
        idle()
        // On a tick, a pendingCount of 6 shows the interstitial and resets pendingCount to 1,
        // while reviewCount stays at 5.
        main.pendingCount = 6
        main.reviewCount = 5
        timerRun()
        assertEquals(1, main.pendingCount)
        assertEquals(5, main.reviewCount)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        timerRun()
        // A plain tick raises both counters by one.
        assertEquals(2 to 6, main.pendingCount to main.reviewCount)
        // A newly built activity reads 6, so reviewCount survives beyond this activity instance.
        assertEquals(6, Robolectric.buildActivity(ActivityMain::class.java).setup().get().reviewCount)

        // At 30 the tick shows the REVIEW popup and resets the count to 1, both on the activity
        // and in GlobalApplication.
        main.reviewCount = 30
        timerRun()
        assertEquals(1, main.reviewCount)
        assertEquals(1, GlobalApplication.reviewCount)
        assertEquals(RequestType.REVIEW, main.popupDialog.popupType)
        val review = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(review.isShowing)
        review.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(review.isShowing)
    }

    /** Lets the drawer's slide finish: the frame that a device draws runs its scroller. */
    private fun settleDrawer() {
        idle(500)
        nav.drawerLayout.computeScroll()
        idle()
    }

    @Test
    fun drawerOpensAndClosesAndItsRowTogglesTheSwitch() {
        // relativeLayout1 opens the drawer, the drawer's imageView1 closes it, and the row
        // relativeLayout6 toggles switch1.
        nav.activityMain.relativeLayout1.performClick()
        settleDrawer()
        assertTrue(nav.drawerLayout.isDrawerOpen(GravityCompat.START))
        nav.imageView1.performClick()
        settleDrawer()
        assertFalse(nav.drawerLayout.isDrawerOpen(GravityCompat.START))
        nav.relativeLayout6.performClick()
        assertTrue(nav.switch1.isChecked)
        nav.activityMain.relativeLayout1.performClick()
        settleDrawer()
        // A back press while the drawer is open closes the drawer and does not finish the
        // activity.
        main.onBackPressed()
        settleDrawer()
        assertFalse(nav.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertFalse(main.isFinishing)
    }

    @Test
    fun searchPanelOpensAndCloses() {
        // imageView15 switches apiState to SEARCH, hiding relativeLayout12 and showing
        // relativeLayout17 and relativeLayout14; relativeLayout16 reverses all of this.
        nav.activityMain.imageView15.performClick()
        idle(500)
        assertEquals(SearchMode.SEARCH, main.apiState)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), with(nav.activityMain) {
            listOf(relativeLayout12.visibility, relativeLayout17.visibility, relativeLayout14.visibility)
        })
        nav.activityMain.relativeLayout16.performClick()
        idle(500)
        assertEquals(SearchMode.DEFAULT, main.apiState)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), with(nav.activityMain) {
            listOf(relativeLayout12.visibility, relativeLayout17.visibility, relativeLayout14.visibility)
        })
    }

    @Test
    fun secondBackPressWithinTwoSecondsLeaves() {
        // The clock is first moved well ahead, so the first press only shows the toast. A second
        // press 1.5 s later falls within two seconds and finishes the activity.
        idle(5000)
        main.onBackPressed()
        assertEquals(main.getString(R.string.string_common_back_button), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        idle(1500)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
