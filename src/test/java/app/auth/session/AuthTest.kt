/*
 * Checks RequestThrottler's waits and the TokenResult and ClientInfo value builders under
 * Robolectric. The throttler checks read the private nextRequestTime by reflection and take a
 * clock reading on each side of the call, which turns that time into a wait.
 */
package app.auth.session

import app.heartbeat.ClientInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    private val throttler = RequestThrottler()

    /** The wait set by a status, measured from the clock before and after setNextRequestTime. */
    private fun waitAfter(status: Int): LongRange {
        val before = System.currentTimeMillis()
        throttler.setNextRequestTime(status)
        val after = System.currentTimeMillis()
        val next = RequestThrottler::class.java.getDeclaredField("nextRequestTime").apply { isAccessible = true }.getLong(throttler)
        // The call ran somewhere between before and after, so the wait lies in
        // next-after..next-before; for example, next 5000, before 3000 and after 3001 give
        // 1999..2000.
        return (next - after)..(next - before)
    }

    /** Whether the wait, somewhere in this measured range, can lie in low..high. */
    private fun LongRange.within(low: Long, high: Long) = last >= low && first <= high

    @Test
    fun throttlerBacksOffOnRetryableCodesAndWaitsADayOnOthers() {
        assertTrue(throttler.isRequestAllowed)
        // Consecutive retryable codes are expected to raise the band, from 2..1002 ms to 4..1004
        // ms.
        assertTrue(waitAfter(503).within(2L, 1002L))
        assertTrue(waitAfter(429).within(4L, 1004L))
        repeat(30) { throttler.setNextRequestTime(500) }
        // Thirty more 500s are expected to cap the wait at exactly 30 minutes.
        assertTrue(30 * 60 * 1000L in waitAfter(500))
        assertFalse(throttler.isRequestAllowed)
        for (success in listOf(200, 401, 404)) {
            // On each pass a 400 sets a one-day wait and blocks requests, and then each of 200,
            // 401 and 404 is expected to lift the block at once.
            assertTrue(24 * 60 * 60 * 1000L in waitAfter(400))
            assertFalse(throttler.isRequestAllowed)
            throttler.setNextRequestTime(success)
            assertTrue(throttler.isRequestAllowed)
        }
    }

    @Test
    fun autoValueBuildersKeepTheirRules() {
        val token = TokenResult.builder().setResponseCode(TokenResult.ResponseCode.OK).build()
        assertEquals(0L, token.tokenExpirationTimestamp)
        assertEquals(token, token.toBuilder().build())
        try {
            TokenResult.builder().setToken("t").build()
            // Reached only if build succeeds without a response code.
            throw AssertionError("a response code is required")
        } catch (expected: IllegalStateException) {
        }
        assertEquals(listOf("2026-01-01"), ClientInfo.create("agent", listOf("2026-01-01")).usedDates)
        try {
            ClientInfo.create(null, listOf())
            throw AssertionError("null is rejected")
        } catch (expected: NullPointerException) {
        }
    }
}
