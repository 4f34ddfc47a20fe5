/*
 * Exercises the app's helper classes against real Android views and themes, inside an
 * ActivityEmpty built by Robolectric. Each test drives one group of helpers and checks the value
 * or behaviour expected of it: flag codes and component bindings, Appendable extensions, theme
 * overlays, touch and nested-scroll handling, a list layout that meets a failing bind, and
 * SpellerConstants lookups.
 */
package app.library

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.clock.Clock
import app.clock.SystemClock
import app.heartbeat.HeartBeatBinding
import app.heartbeat.HeartBeatCodeProvider.HeartBeatCode
import app.heartbeat.HeartBeatHeaderSource
import app.heartbeat.SetBindingModule
import app.speller.config.SpellerConstants.NoteService
import app.speller.config.SpellerConstants.SearchEngine
import app.text.append
import app.text.appendElement
import app.text.appendRange
import app.theme.ThemeOverlayWrapper
import app.token.TokenSource
import com.calvafen.common.utils.CustomLinearLayoutManager
import com.calvafen.common.utils.CustomScrollView
import com.calvafen.common.utils.FixAppBarLayoutBehavior
import com.calvafen.sugarspeller.R
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.components.Qualified
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * setup takes the activity through create, start and resume; JUnit makes a new test instance
     * for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(com.calvafen.sugarspeller.ActivityEmpty::class.java).setup().get()

    @Test
    fun heartbeatClockAndTokenTypes() {
        // COMBINED is expected to be the bitwise OR of the SDK and GLOBAL codes.
        assertEquals(HeartBeatCode.SDK.code or HeartBeatCode.GLOBAL.code, HeartBeatCode.COMBINED.code)
        val component = SetBindingModule.create()
        assertEquals(setOf(Qualified.unqualified(HeartBeatBinding::class.java)), component.providedInterfaces)
        // The factory is expected to build a binding even when it is handed a null container.
        assertTrue(component.factory.create(null) is HeartBeatBinding)
        // Tasks.forResult gives a task that has already completed, so its result can be read at
        // once.
        assertEquals("beat", HeartBeatHeaderSource { Tasks.forResult("beat") }.heartBeatsHeader.result)
        val clock: Clock = SystemClock.getInstance()
        assertSame(clock, SystemClock.getInstance())
        assertTrue(Math.abs(clock.currentTimeMillis() - System.currentTimeMillis()) < 1000)
        val tokens = mutableListOf<String>()
        val source = TokenSource { listener -> listener.onNewToken("t1") }
        // The source lambda calls the listener as soon as it is registered, so the token is in the
        // list right after.
        source.registerListener { tokens.add(it) }
        assertEquals(listOf("t1"), tokens)
    }

    @Test
    fun appendableHelpers() {
        val text = StringBuilder().append("a", "b", "c")
        text.appendElement(1) { "<$it>" }
        text.appendElement<CharSequence?>(null, null)
        text.appendElement('d', null)
        text.appendElement(2.5, null)
        // Expected text: "abc", then "<1>" from the transform, "null" for the null element, "d"
        // and "2.5" as they are, then "xy", which is characters 1 to 3 of "wxyz" with the end
        // excluded.
        assertEquals("abc<1>nulld2.5xy", text.appendRange("wxyz", 1, 3).toString())
    }

    private fun background(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorBackground, value, true)
        return value.data
    }

    @Test
    fun themeOverlayWrapperPutsTheViewsThemeOverTheOverlay() {
        val none = Robolectric.buildAttributeSet().build()
        // Without an overlay attribute the same context comes back, not a wrapper.
        assertSame(activity, ThemeOverlayWrapper.wrap(activity, none, 0, 0))
        val dark = Robolectric.buildAttributeSet().addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark").build()
        val darkBackground = background(ThemeOverlayWrapper.wrap(activity, dark, 0, 0))
        val both = Robolectric.buildAttributeSet().addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
            .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.AppCompat.Light").build()
        val lightBackground = background(ThemeOverlayWrapper.wrap(activity, both, 0, 0))
        // The view's own theme is expected to sit over the overlay, so the light background comes
        // out with more red than the dark one.
        assertTrue(Color.red(darkBackground) < Color.red(lightBackground))
    }

    @Test
    fun customScrollViewWithScrollingOffTakesNoTouch() {
        val view = CustomScrollView(activity)
        // Content 1000 pixels tall gives the view something to scroll.
        view.addView(View(activity), ViewGroup.LayoutParams(100, 1000))
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0)
        assertTrue(view.onTouchEvent(down))
        view.isEnableScrolling = false
        // With scrolling off, the view neither intercepts nor handles the same down event.
        assertFalse(view.onInterceptTouchEvent(down) || view.onTouchEvent(down))
    }

    @Test
    fun fixAppBarLayoutBehaviorStopsAFlingAtEitherEdge() {
        val stops = mutableListOf<Int>()
        val target = object : NestedScrollView(activity) {
            // Records each stop type instead of stopping, so the test can count the stops.
            override fun stopNestedScroll(type: Int) {
                stops.add(type)
            }
        }
        val coordinator = CoordinatorLayout(activity)
        val bar = AppBarLayout(activity)
        coordinator.addView(bar)
        coordinator.addView(target)
        val behavior = FixAppBarLayoutBehavior()
        // nothing to scroll: the bar stands at its top and its bottom edge at once
        behavior.onNestedPreScroll(coordinator, bar, target, 0, -10, IntArray(2), ViewCompat.TYPE_NON_TOUCH)
        // The unconsumed downward fling distance adds the second stop; the upward pre-scroll
        // before it gave the first.
        behavior.onNestedScroll(coordinator, bar, target, 0, 0, 0, 10, ViewCompat.TYPE_NON_TOUCH)
        behavior.onNestedPreScroll(coordinator, bar, target, 0, -10, IntArray(2), ViewCompat.TYPE_TOUCH)
        // A fling with no unconsumed distance is expected to add no stop.
        behavior.onNestedScroll(coordinator, bar, target, 0, 0, 0, 0, ViewCompat.TYPE_NON_TOUCH)
        assertEquals(listOf(ViewCompat.TYPE_NON_TOUCH, ViewCompat.TYPE_NON_TOUCH), stops)
    }

    @Test
    fun customLinearLayoutManagerSurvivesAnIndexOutOfBoundsException() {
        val list = RecyclerView(activity)
        list.layoutManager = CustomLinearLayoutManager(activity)
        // claims three rows but holds one
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply { minimumHeight = 10 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Binding row 1 or 2 throws IndexOutOfBoundsException, which the layout manager is
                // expected to absorb.
                holder.itemView.tag = listOf("a")[position]
            }
        }
        // A viewport 100 pixels tall, with rows at least 10 pixels tall, makes the layout bind
        // rows past the first.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 100)
        // The row bound before the exception keeps its tag.
        assertEquals("a", list.getChildAt(0).tag)
    }

    @Test
    fun spellerConstantLookUps() {
        for (service in NoteService.values()) assertEquals(service, NoteService.strOfValue(NoteService.valueOfStr(service)))
        assertEquals(NoteService.NONE, NoteService.strOfValue("Kakao"))
        assertEquals(SearchEngine.NAVER2, SearchEngine.valueOf(4))
        assertEquals(SearchEngine.NULL_LIST, SearchEngine.valueOf(5))
        assertEquals(SearchEngine.DAUM, SearchEngine.valueOf("DAUM"))
        assertEquals("", SearchEngine.valueOfStr(SearchEngine.NULL_LIST))
        assertTrue(SearchEngine.valueOfStr(SearchEngine.NAVER).startsWith("https://"))
    }
}
