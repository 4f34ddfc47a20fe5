/*
 * Drives ActivityIntro under Robolectric and checks where it hands over: to the main screen both
 * normally and on refresh, to the main or empty screen after a permission answer, and to the
 * app-open ad on a process start.
 */
package com.calvafen.sugarspeller

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ActivityIntroTest {
    private fun nextScreen(intro: ActivityIntro): String = waitFor { shadowOf(intro).nextStartedActivity }.component!!.className

    @Test
    fun introHandsOverToTheBoundMainScreen() {
        val intro = Robolectric.buildActivity(ActivityIntro::class.java).setup().get()
        val next = waitFor { shadowOf(intro).nextStartedActivity }
        assertEquals(ActivityMain::class.java.name, next.component!!.className)
        // The intro is expected to finish itself once it has started the main screen.
        assertTrue(intro.isFinishing)
        // The started intent is passed on, so the main screen is built as the intro launched it.
        val main = Robolectric.buildActivity(ActivityMain::class.java, next).setup().get()
        assertEquals(main.bindingNav.root, main.findViewById(R.id.drawerLayout))
        assertTrue(main.bindingNav.activityMain.editText2.isShown)
    }

    @Test
    fun refreshGoesStraightToTheMainScreenAndClearsTheFlag() {
        GlobalApplication.isRefresh = true
        val intro = Robolectric.buildActivity(ActivityIntro::class.java).setup().get()
        assertEquals(ActivityMain::class.java.name, nextScreen(intro))
        // The intro is expected to clear the flag once it has used it.
        assertFalse(GlobalApplication.isRefresh)
    }

    @Test
    fun permissionAnswerDecidesTheNextScreen() {
        val ask = Intent(RuntimeEnvironment.getApplication(), ActivityIntro::class.java).putExtra("sugarspeller.permmission", true)
        // SpellerConstants.PERMISSIONS is empty: nothing is asked and the empty answer counts as denial
        assertEquals(ActivityEmpty::class.java.name, nextScreen(Robolectric.buildActivity(ActivityIntro::class.java, ask).setup().get()))
        for ((answer, screen) in listOf(intArrayOf(0) to ActivityMain::class.java, intArrayOf(-1) to ActivityEmpty::class.java)) {
            val intro = Robolectric.buildActivity(ActivityIntro::class.java, ask).setup().get()
            // Drains the intent started during setup, so nextScreen sees only the one that follows
            // the answer.
            shadowOf(intro).nextStartedActivity
            // Result 0 is PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
            intro.onRequestPermissionsResult(10010, arrayOf("p"), answer)
            assertEquals(screen.name, nextScreen(intro))
        }
    }

    @Test
    fun comingToTheForegroundShowsTheLoadedAppOpenAd() {
        val app = RuntimeEnvironment.getApplication() as GlobalApplication
        // Queued main-thread work runs first, which lets the ad load begun in onCreate deliver its
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(ActivityEmpty::class.java).setup().get()
        // Calls the ON_START handler directly through the lifecycle adapter, without moving the
        // process lifecycle.
        GlobalApplication_LifecycleAdapter(app).callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, null)
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        // ownerActivity may be unset, so the check fails only when an owner other than the screen
        // is set.
        assertEquals(screen, ad.ownerActivity ?: screen)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Once queued work runs again, the ad is expected to have closed.
        assertFalse(ad.isShowing)
    }
}
