/*
 * Robolectric tests cover the information screens and the data behind them. They check that each
 * screen lists only the rows of its type and locale, newest first, and that pull-to-refresh
 * reloads through the main thread. They also check that reaching the list's end fetches the next
 * page and that the drawer shows the stored versions. Rows are written through offMain into the
 * app's database singletons. The InfoDao rules are checked on an in-memory database. settle waits
 * for each screen's private loading flag, so no load outlives the test.
 */
package com.calvafen.sugarspeller

import android.content.Intent
import android.widget.TextView
import androidx.room.Room
import app.history.db.HistoryDatabase
import app.info.Info
import app.info.InfoDao
import app.speller.config.SpellerConstants.InfoPageType
import com.calvafen.common.room.version.VersionDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InformationTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every row gets the content "내용" and an empty last field; only the locale, type, time and
     * title vary.
     */
    private fun info(locale: String, type: String, time: String, title: String) = Info(locale, type, time, title, "내용", "")

    private fun open(type: InfoPageType): ActivityInformation {
        // The screen reads its page type from this extra, as the type's rc value.
        val intent = Intent(app, ActivityInformation::class.java).putExtra("sugarspeller.info_type", type.rc)
        return Robolectric.buildActivity(ActivityInformation::class.java, intent).setup().get()
    }

    /**
     * Spins the looper until the first count rows are bound, then returns each row's text1 title.
     */
    private fun titles(screen: ActivityInformation, count: Int): List<String> {
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        return waitFor {
            (0 until count).map { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(android.R.id.text1)?.text?.toString() }
                .takeIf { it.all { title -> title != null } }?.map { it!! }
        }
    }

    @Test
    fun informationScreensListTheRowsOfTheirTypeAndLocaleNewestFirst() {
        offMain {
            val dao = HistoryDatabase.getInstance(app).infoDao()
            dao.deleteAll()
            dao.insert(info("EN", "NOTICE", "2026-01-01", "old notice"))
            dao.insert(info("EN", "NOTICE", "2026-03-01", "new notice"))
            dao.insert(info("KR", "NOTICE", "2026-02-01", "공지"))
            dao.insert(info("EN", "FAQ", "2026-02-01", "faq"))
            dao.insert(info("KR", "LICENSE", "2026-02-01", "라이선스"))
        }
        val notice = open(InfoPageType.NOTICE)
        assertEquals(app.getString(R.string.string_menu_notice), notice.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(listOf("new notice", "old notice"), titles(notice, 2))
        val licence = open(InfoPageType.LICENSE)
        assertEquals(app.getString(R.string.string_menu_open_source_license), licence.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(listOf("라이선스"), titles(licence, 1))

        val swipe = licence.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_container)
        swipe.isRefreshing = true
        // The refresh empties the list; while the main looper stands still the list must stay
        // empty, so the refill only arrives through the main thread.
        licence.onRefresh()
        val refreshed = licence.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter!!
        assertFalse(changesOffMain { refreshed.itemCount > 0 })
        // The refresh indicator turns off once the reload has finished.
        waitFor { Unit.takeIf { !swipe.isRefreshing } }
        assertEquals(listOf("라이선스"), titles(licence, 1))
        settle(notice, "loading")
        settle(licence, "loading")
        licence.findViewById<android.view.View>(R.id.imageView1).performClick()
        assertTrue(licence.isFinishing)
    }

    @Test
    fun reachingTheEndOfTheListAsksForTheNextPage() {
        offMain {
            val dao = HistoryDatabase.getInstance(app).infoDao()
            dao.deleteAll()
            // Forty FAQ rows. Scrolling far past the first page must show the progress bar while
            // the next page loads, and afterwards all 40 rows are present.
            for (i in 10..49) dao.insert(info("EN", "FAQ", "2026-01-$i", "faq $i"))
        }
        val faq = open(InfoPageType.FAQ)
        titles(faq, 1)
        val progress = faq.findViewById<android.view.View>(R.id.progress_bar)
        val list = faq.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        list.scrollBy(0, 100000)
        assertEquals(android.view.View.VISIBLE, progress.visibility)
        waitFor { Unit.takeIf { progress.visibility == android.view.View.GONE } }
        settle(faq, "loading")
        assertEquals(40, list.adapter!!.itemCount)
    }

    @Test
    fun infoDaoRules() {
        val db = Room.inMemoryDatabaseBuilder(app, HistoryDatabase::class.java).allowMainThreadQueries().build()
        val dao: InfoDao = db.infoDao()
        // insert, update and delete take Any, hence the casts; the spread passes an Array<Any> as
        // varargs.
        dao.insert(info("EN", "FAQ", "2026-01-01", "a") as Any)
        dao.insert(*(arrayOf(info("EN", "FAQ", "2026-03-01", "b"), info("KR", "FAQ", "2026-02-01", "c")) as Array<Any>))
        // getInfo filters by locale and type and orders by time, newest first; the KR row c is
        // left out.
        assertEquals(listOf("b", "a"), dao.getInfo("EN", "FAQ").map { it.title })
        val a = dao.getInfo("EN", "FAQ")[1]
        // A single insert carrying an existing id replaces that row, so a2 takes a's place.
        dao.insert(info("EN", "FAQ", "2026-01-01", "a2").apply { id = a.id } as Any)
        assertEquals(listOf("b", "a2"), dao.getInfo("EN", "FAQ").map { it.title })
        try {
            // A varargs batch with a conflicting id throws, and the final list shows that d was
            // not kept.
            dao.insert(*(arrayOf(info("EN", "FAQ", "2026-04-01", "d"), info("EN", "FAQ", "2026-05-01", "e").apply { id = a.id }) as Array<Any>))
            fail("a conflicting id aborts the batch")
        } catch (expected: RuntimeException) {
        }
        dao.update(info("EN", "FAQ", "2026-01-01", "a3").apply { id = a.id } as Any)
        // The newest row b is deleted, leaving only a3 after the update.
        dao.delete(dao.getInfo("EN", "FAQ")[0] as Any)
        assertEquals(listOf("a3"), dao.getInfo("EN", "FAQ").map { it.title })
        db.close()
    }

    @Test
    fun drawerShowsTheStoredVersion() {
        offMain {
            // the Java field Companion, which Kotlin would read as the class of that name
            val versions = VersionDatabase::class.java.getField("Companion").get(null) as VersionDatabase.Companion
            // Raw SQL through the open helper sets exactly one version row.
            val db = versions.getInstance(app).openHelper.writableDatabase
            db.execSQL("DELETE FROM VersionT")
            db.execSQL("INSERT INTO VersionT (infoVersion, clipVersion) VALUES (?, ?)", arrayOf("3", "7"))
        }
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // temp12 shows the info and clip versions as "(3/7)"; waitFor runs until the text starts
        // with "(".
        assertEquals("(3/7)", waitFor { main.bindingNav.temp12.text.toString().takeIf { it.startsWith("(") } })
    }
}
