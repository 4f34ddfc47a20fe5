/*
 * Robolectric tests cover the history of checks: the history screen's list and row actions, saving
 * each check while keeping 30 rows, and the DAO's insert and delete rules. Rows are written to the
 * app's own HistoryDatabase singleton through offMain on a worker thread, matching how the app
 * reaches its database. The DAO rules are checked on a separate in-memory database that allows
 * main-thread queries. The screen's private loading flag is settled between loads, so that no load
 * outlives its step.
 */
package com.calvafen.sugarspeller

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.room.Room
import app.history.HistoryViewHolder
import app.history.db.HistoryDatabase
import app.history.db.HistoryEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repository.HistoryRepository

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val app = RuntimeEnvironment.getApplication() as GlobalApplication

    /**
     * It deletes every row before inserting count numbered rows, so each test starts from known
     * contents.
     */
    private fun storedRows(count: Int): HistoryRepository {
        val repository = HistoryRepository(app)
        offMain {
            HistoryDatabase.getInstance(app).historyDao().deleteAll()
            for (i in 1..count) repository.insert(HistoryEntry("글 $i", "고친 글 $i", "요약 $i", "2026-01-0$i"))
        }
        return repository
    }

    @Test
    fun historyScreenListsSavedChecksNewestFirstAndUnfoldsThem() {
        storedRows(1)
        offMain { HistoryRepository(app).insert(HistoryEntry("가".repeat(40), "나", "요약", "오늘")) }
        val history = Robolectric.buildActivity(ActivityHistory::class.java).setup().get()
        waitFor { history.binding.textView1.text.toString().ifEmpty { null } }
        // textView1 shows the number of stored rows.
        assertEquals("2", history.binding.textView1.text.toString())
        val row = waitFor { history.binding.recyclerView.findViewHolderForAdapterPosition(0) as HistoryViewHolder? }
        // The newest row comes first, and its 40-character original is cut to 29 characters in the
        // folded row.
        assertEquals("가".repeat(29), row.itemTextView1.text.toString())
        assertEquals("요약", row.itemTextView2.text.toString())
        // Tapping the text unfolds relativeLayout2 with the full original and corrected texts;
        // imageView1 folds the row again, and imageView2 copies the original.
        row.itemTextView1.performClick()
        assertEquals(View.VISIBLE, row.relativeLayout2.visibility)
        assertEquals("가".repeat(40) + "/나", row.itemTextView4.text.toString() + "/" + row.itemTextView5.text)
        row.imageView1.performClick()
        assertEquals(View.GONE, row.relativeLayout2.visibility)
        row.imageView2.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("가".repeat(40), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.string_common_clip_success), ShadowToast.getTextOfLatestToast())
        settle(history, "loadingHistory")

        offMain { HistoryRepository(app).insert(HistoryEntry("셋", "셋", "요약", "내일")) }
        // With Dispatchers.Default held, the reload started by getRequestData(0) cannot finish.
        // This lets the count shown before it be recorded.
        val held = holdDefaultDispatcher()
        history.getRequestData(0)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = history.historyAdapter!!.itemCount
        held.countDown()
        // Once released, the list must not change while the main looper stands still. It reaches 3
        // only when waitFor runs the looper.
        assertFalse(changesOffMain { history.historyAdapter!!.itemCount != shown })
        waitFor { Unit.takeIf { history.historyAdapter!!.itemCount == 3 } }
        settle(history, "loadingHistory")
        history.binding.imageView1.performClick()
        assertTrue(history.isFinishing)
    }

    @Test
    fun eachCheckIsSavedKeepingTheLast30() {
        // Thirty rows already exist, so saving one more check must drop the oldest row, "글 1", and
        // leave "글 2" last.
        val repository = storedRows(30)
        val speller = SpellerServer()
        try {
            val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
            val screen = main.bindingNav.activityMain
            screen.editText2.setText("몇일이에요")
            waitFor { screen.textView7.text.toString().ifEmpty { null } }
            screen.imageView12.performClick()
            // Re-read until the newest row holds the typed text, since saving happens off the test
            // thread.
            val rows = waitFor { offMain { repository.historyList }.takeIf { it[0].originContent == "몇일이에요" } }
            assertEquals(30, rows.size)
            assertEquals("글 2", rows.last().originContent)
            assertEquals("며칠이에요", rows[0].changeContent)
            // The saved summary is the same text that textView4 shows.
            assertEquals(screen.textView4.text.toString(), rows[0].contentInfo)
        } finally {
            speller.shutdown()
        }
    }

    @Test
    fun historyDaoRules() {
        val db = Room.inMemoryDatabaseBuilder(app, HistoryDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.historyDao()
        // On an empty table deleteOldOne deletes nothing and returns 0.
        assertEquals(0, dao.deleteOldOne())
        dao.insert(HistoryEntry("a", "b", "c", "d"))
        val first = dao.historyList[0]
        // A single insert carrying an existing id replaces that row.
        dao.insert(HistoryEntry("a2", "b", "c", "d").apply { id = first.id })
        assertEquals(listOf("a2"), dao.historyList.map { it.originContent })
        try {
            // A batch containing an existing id throws, and the check after it shows that not even
            // "new" was kept.
            dao.insert(HistoryEntry("new", "b", "c", "d"), HistoryEntry("dup", "b", "c", "d").apply { id = first.id })
            fail("a duplicate id aborts the batch")
        } catch (expected: RuntimeException) {
        }
        assertEquals(listOf("a2"), dao.historyList.map { it.originContent })
        assertEquals(1, dao.delete(first.id!!))
        assertEquals(0, dao.historyList.size)
        db.close()
    }
}
