package com.calvafen.sugarspeller

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityIntroTest {
    @Test
    fun introHandsOverToTheBoundMainScreen() {
        val intro = Robolectric.buildActivity(ActivityIntro::class.java).setup().get()
        val next = waitFor { shadowOf(intro).nextStartedActivity }
        assertEquals(ActivityMain::class.java.name, next.component!!.className)
        assertTrue(intro.isFinishing)
        val main = Robolectric.buildActivity(ActivityMain::class.java, next).setup().get()
        assertEquals(main.bindingNav.root, main.findViewById(R.id.drawerLayout))
        assertTrue(main.bindingNav.activityMain.editText2.isShown)
    }
}
