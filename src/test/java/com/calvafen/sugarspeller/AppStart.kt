/*
 * It follows the intent started by ActivityIntro into ActivityMain and prints the main screen's
 * shown texts and every text in the drawer. When a text is given, it also prints the statistics
 * and corrected result of a check.
 */
package com.calvafen.sugarspeller

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start in its host here, kept out of the test run (README): from the launcher activity
 * to the main screen, whose texts it prints; with -Dtext it types the text, runs the check and
 * prints the statistics and the corrected text with its coloured spans.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // InitializationProvider runs the androidx.startup initializers, as a real launch would.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val intro = Robolectric.buildActivity(ActivityIntro::class.java).setup().get()
        // Waits until the intro starts its next activity, and hands that intent to ActivityMain so
        // it gets the same extras.
        val next = waitFor { shadowOf(intro).nextStartedActivity }
        // visible() attaches the window, so isShown reflects the layout as it would on screen.
        val main = Robolectric.buildActivity(ActivityMain::class.java, next).setup().visible().get()
        val screen = main.bindingNav
        println("== ActivityMain")
        printTexts(screen.activityMain.root, false)
        println("== drawer")
        printTexts(screen.navigationView1, true)
        // Without the text property, the run ends after printing the texts.
        val text = System.getProperty("text") ?: return
        screen.activityMain.editText2.setText(text)
        waitFor { screen.activityMain.textView7.text.toString().ifEmpty { null } }
        screen.activityMain.imageView12.performClick()
        waitFor { screen.activityMain.textView4.text.toString().ifEmpty { null } }
        println("== check")
        println("textView7: " + screen.activityMain.textView7.text)
        val result = screen.activityMain.textView3.text as Spanned
        println("textView3: $result")
        for (span in result.getSpans(0, result.length, ForegroundColorSpan::class.java)) {
            val start = result.getSpanStart(span)
            val end = result.getSpanEnd(span)
            // Masking with 0xFFFFFF drops the alpha byte, so each colour prints as six hex digits.
            println("  span %d-%d \"%s\" colour #%06X".format(start, end, result.substring(start, end), span.foregroundColor and 0xFFFFFF))
        }
        println("textView4: " + screen.activityMain.textView4.text)
    }

    private fun printTexts(view: View, all: Boolean) {
        // Hidden subtrees are skipped unless all is true; the drawer is printed with all set,
        // whether or not it is shown.
        if (!all && !view.isShown) return
        if (view is TextView && (view.text.isNotEmpty() || view.hint != null)) {
            // Views without an id are labelled "text"; an empty text is printed as its hint.
            val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else "text"
            println("  $name: " + view.text.ifEmpty { "(hint) " + view.hint })
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), all)
    }
}
