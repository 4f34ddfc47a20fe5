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

    private fun waitAfter(status: Int): Long {
        throttler.setNextRequestTime(status)
        val next = RequestThrottler::class.java.getDeclaredField("nextRequestTime").apply { isAccessible = true }
        return next.getLong(throttler) - System.currentTimeMillis()
    }

    @Test
    fun throttlerBacksOffOnRetryableCodesAndWaitsADayOnOthers() {
        assertTrue(throttler.isRequestAllowed)
        assertTrue(waitAfter(503) in 2L..1002L)
        assertTrue(waitAfter(429) in 4L..1004L)
        assertFalse(throttler.isRequestAllowed)
        repeat(30) { throttler.setNextRequestTime(500) }
        assertEquals(30 * 60 * 1000L, waitAfter(500))
        for (success in listOf(200, 401, 404)) {
            waitAfter(400).let { assertEquals(24 * 60 * 60 * 1000L, it) }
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
