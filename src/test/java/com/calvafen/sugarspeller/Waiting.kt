package com.calvafen.sugarspeller

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch

/**
 * Runs the main looper, its clock going on with real time, until block gives a value: the app's
 * timers and workers post to it from other threads. Fails after 15 seconds.
 */
fun <T> waitFor(block: () -> T?): T {
    val end = System.currentTimeMillis() + 15000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        block()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** Runs block on a worker thread, as the app reaches its database, and gives its result. */
fun <T> offMain(block: () -> T): T {
    var result: Result<T>? = null
    val worker = Thread { result = runCatching(block) }
    worker.start()
    worker.join()
    return result!!.getOrThrow()
}

/**
 * Waits until the screen's own private loading flag is cleared and runs what its loader posted,
 * so that no load of this test outlives it.
 */
fun settle(screen: Any, flag: String) {
    val loading = screen.javaClass.getDeclaredField(flag).apply { isAccessible = true }
    waitFor { Unit.takeIf { !loading.getBoolean(screen) } }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Keeps every thread of Dispatchers.Default busy until the returned latch is opened, so that the
 * work an app hands to it meanwhile waits.
 */
fun holdDefaultDispatcher(): CountDownLatch {
    val gate = CountDownLatch(1)
    val threads = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
    val holding = CountDownLatch(threads)
    repeat(threads) { CoroutineScope(Dispatchers.Default).launch { holding.countDown(); gate.await() } }
    holding.await()
    return gate
}

/**
 * Watches block for two seconds while the main looper stands still, and says whether it turned
 * true: a screen's load may change its list only through the main thread.
 */
fun changesOffMain(block: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 2000
    while (System.currentTimeMillis() < end) {
        if (block()) return true
        Thread.sleep(20)
    }
    return false
}
