/*
 * Robolectric tests drive the main screen's editor through its bound views. Typing fills the
 * statistics line in textView7. Tapping imageView12 sends the text to a local SpellerServer and
 * shows the corrected text in textView3, with coloured spans. The result can then be copied,
 * shared or cleared. Each test builds the activity through start. The helpers type and check spin
 * the main looper until a view becomes non-empty, because the app posts its results there from
 * other threads. Tests that need answers create the SpellerServer before start, and stop shuts it
 * down after every test.
 */
package com.calvafen.sugarspeller

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.databinding.ActivityMainBinding
import app.speller.config.SpellerConstants.RequestType
import model.SpellResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActivityMainEditorTest {
    /**
     * Stays null in tests that send no check, so stop has nothing to shut down.
     */
    private var speller: SpellerServer? = null
    private lateinit var controller: ActivityController<ActivityMain>
    /**
     * Read through the controller on every use, so it always refers to the activity built by the
     * latest start.
     */
    private val main get() = controller.get()
    /**
     * The main layout's binding, nested inside the navigation binding; every view these tests
     * touch is reached through it.
     */
    private val screen: ActivityMainBinding get() = main.bindingNav.activityMain

    @After
    fun stop() {
        speller?.shutdown()
    }

    /**
     * A null intent is a plain launch; sharedTextFillsTheEditor passes a send intent to check how
     * shared text is taken in.
     */
    private fun start(intent: Intent? = null): ActivityMain {
        controller = Robolectric.buildActivity(ActivityMain::class.java, intent).setup()
        return main
    }

    private fun type(text: String) {
        screen.editText2.setText(text)
        // Returns only once textView7 shows something, which is the sign that the statistics for
        // the new text have been computed.
        waitFor { screen.textView7.text.toString().ifEmpty { null } }
    }

    private fun check(): String {
        screen.imageView12.performClick()
        // textView4 stays empty until an answer has been shown, so its non-empty summary marks the
        // end of the check.
        return waitFor { screen.textView4.text.toString().ifEmpty { null } }
    }

    @Test
    fun typingShowsStatisticsAndTurnsTheIconsOn() {
        start()
        screen.editText2.setText("가")
        // A single character leaves the check icon disabled; the test waits for that before
        // comparing its tint with the hint colour.
        waitFor { Unit.takeIf { !screen.imageView12.isEnabled } }
        assertEquals(ContextCompat.getColorStateList(main, R.color.hint), screen.imageView12.imageTintList)
        type("하나 둘. 셋")
        // For "하나 둘. 셋" the line reads: 7 characters against the 4000 limit, 3 words, 2 sentences
        // split at the period, and 2 spaces.
        assertEquals("7/4000\n3 words, 7 characters, 2 sentences, 2 whitespaces ", screen.textView7.text.toString())
        assertTrue(screen.imageView11.isEnabled && screen.imageView12.isEnabled)
    }

    @Test
    fun checkShowsTheCorrectedTextWithErrataColouredByGroup() {
        speller = SpellerServer()
        start()
        type("오늘 몇일이에요? 나는 할수있다.")
        // These counts come from the corrected text. It has 20 characters, 5 spaces and 6 words,
        // where the typed text has 18, 3 and 4; 2 is the number of errata.
        assertEquals("2 wrong, 6 words, 20 characters, 2 sentences, 5 whitespaces ", check())
        assertEquals("오늘 며칠이에요? 나는 할 수 있다.", screen.textView3.text.toString())
        val spans = (screen.textView3.text as Spanned).let { text ->
            text.getSpans(0, text.length, ForegroundColorSpan::class.java).map { text.getSpanStart(it) to it.foregroundColor }
        }
        // 며칠 starts at index 3 and 할 수 있 at index 13 of the corrected text, coloured temp4 for the
        // red group and temp2 for the green one. The spans are sorted because the order returned
        // by getSpans is not part of the check.
        assertEquals(listOf(3 to main.getColor(R.color.temp4), 13 to main.getColor(R.color.temp2)), spans.sortedBy { it.first })
    }

    @Test
    fun longTextIsSentInPartsOfAtMost300CharactersAndMergedInOrder() {
        // the first part is answered last
        speller = SpellerServer { q -> if (q.startsWith("가")) q.also { Thread.sleep(500) } else q }
        start()
        // 201 characters; two of these together would pass 300, and the expected parts show each
        // one sent alone.
        val sentence = "가".repeat(199) + ". "
        // 702 characters with no break before its period, so it is cut into slices of 300, 300 and
        // 102.
        val long = "나".repeat(700) + ". "
        val text = sentence + sentence + long + "몇일."
        type(text)
        check()
        // The first part's answer arrives about 500 ms late, yet the merged text keeps the order
        // of the parts.
        assertEquals(text.replace("몇일", "며칠"), screen.textView3.text.toString())
        // Each recorded query is cut at its first digit or '-', leaving only the part's text. Both
        // lists are sorted, so the order in which requests arrived does not matter.
        val parts = speller!!.queries.map { it.substring(0, it.indexOfFirst { c -> c.isDigit() || c == '-' }) }
        assertEquals(listOf(sentence, sentence, long.substring(0, 300), long.substring(300, 600), long.substring(600), "몇일.").sorted(),
            parts.sorted())
    }

    @Test
    fun answerMatchingNoPartOrFailedRequestClosesTheProgressAndStopsTheWorker() {
        // remarkRunning is private, so it is read by reflection to see the worker stop.
        val remarkRunning = ActivityMain::class.java.getDeclaredField("remarkRunning").apply { isAccessible = true }
        // Every answer is an unrelated text, so it matches none of the parts that were sent.
        speller = SpellerServer { "다른 글" }
        start()
        type("몇일이에요?")
        // The first pass covers an answer that matches nothing; the second shuts the server down
        // so that the request fails. Both must show the retry toast, close the progress dialog and
        // clear remarkRunning.
        for (failing in listOf(false, true)) {
            if (failing) speller!!.server.shutdown()
            // Cleared so that waitFor sees the toast of this pass rather than the one left by the
            // first.
            ShadowToast.reset()
            screen.imageView12.performClick()
            waitFor { ShadowToast.getTextOfLatestToast() }
            assertEquals(main.getString(R.string.string_common_error_retry), ShadowToast.getTextOfLatestToast())
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            waitFor { Unit.takeIf { !remarkRunning.getBoolean(main) } }
        }
    }

    @Test
    fun clearCopyAndShareWorkOnTheResult() {
        speller = SpellerServer()
        start()
        type("몇일")
        check()
        // imageView14 copies the corrected text; idling lets the posted toast appear.
        screen.imageView14.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("며칠", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(main.getString(R.string.string_common_clip_success), ShadowToast.getTextOfLatestToast())

        // imageView13 first shows an ADMOB popup; the share chooser starts only after its positive
        // button is pressed.
        screen.imageView13.performClick()
        assertEquals(RequestType.ADMOB, main.popupDialog.popupType)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val chooser = shadowOf(main).nextStartedActivity
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("며칠", send.getStringExtra(Intent.EXTRA_TEXT))

        // imageView11 clears everything: all four texts become empty, and the clear, check and
        // copy icons are disabled.
        screen.imageView11.performClick()
        assertEquals("", screen.editText2.text.toString() + screen.textView3.text + screen.textView4.text + screen.textView7.text)
        assertFalse(screen.imageView11.isEnabled || screen.imageView12.isEnabled || screen.imageView14.isEnabled)
    }

    @Test
    fun sharedTextFillsTheEditor() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
        // Intent(share) copies the base intent, so each launch carries only its own EXTRA_TEXT.
        start(Intent(share).putExtra(Intent.EXTRA_TEXT, "첫 글"))
        assertEquals("첫 글", screen.editText2.text.toString())
        // A new intent reaching the running activity replaces the editor's text.
        controller.newIntent(Intent(share).putExtra(Intent.EXTRA_TEXT, "둘째 글"))
        assertEquals("둘째 글", screen.editText2.text.toString())
    }

    @Test
    fun jsonpAnswerIsParsedIntoTheResultAndItsErrata() {
        // JSONP wraps the JSON in a callback call. The html uses both quote styles for the class
        // attribute.
        val response = SpellResponse.fromJsonp("cb({\"message\":{\"result\":{\"errata_count\":2,\"origin_html\":\"x\"," +
            "\"html\":\"<em class='red_text'>며칠</em> <em class=\\\"violet_text\\\">든지</em>\",\"notag_html\":\"며칠 든지\"}}});")
        val result = response.message.result
        assertEquals("며칠 든지", result.notagHtml)
        assertEquals(2, result.errataCount)
        // Each em element becomes one erratum, with its group taken from the class name before
        // "_text".
        assertEquals(listOf("며칠" to "red", "든지" to "violet"), result.textList.map { it.text to it.group })
    }
}
