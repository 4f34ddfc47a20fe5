/*
 * Sends requests through RequestExecutor and RequestBuilder to a local MockWebServer and checks
 * what arrives. Each send queues an empty response, issues the request with a callback that only
 * closes responses, and waits up to five seconds for the recorded request.
 */
package app.http

import app.model.RequestItem
import app.speller.config.SpellerConstants.HttpMethod
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RequestExecutorTest {
    private val server = MockWebServer().apply { start() }
    private val ignore = object : Callback {
        override fun onFailure(call: Call, e: IOException) {}
        override fun onResponse(call: Call, response: Response) = response.close()
    }

    @After
    fun stop() = server.shutdown()

    private fun send(method: HttpMethod, params: Map<String, Any>): RecordedRequest {
        server.enqueue(MockResponse())
        RequestExecutor().httpRequest(RequestItem(server.url("/x").toString(), method, ignore, "tag", true, params, HashMap()))
        // takeRequest gives null on timeout, and !! turns that into a test failure.
        return server.takeRequest(5, TimeUnit.SECONDS)!!
    }

    @Test
    fun getPutsTheEncodedParametersInTheQuery() {
        // linkedMapOf keeps insertion order, so the order of the query is fixed.
        val request = send(HttpMethod.GET, linkedMapOf("q" to "맞춤 법&", "n" to 0))
        // Values are form-encoded, with a space as '+' and '&' as %26, and every pair, the last
        // one too, is followed by '&'.
        assertEquals("/x?q=%EB%A7%9E%EC%B6%A4+%EB%B2%95%26&n=0&", request.path)
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"))
    }

    @Test
    fun otherMethodsSendTheParametersAsJson() {
        for (method in listOf(HttpMethod.POST, HttpMethod.PUT, HttpMethod.DELETE)) {
            val request = send(method, mapOf("q" to "글"))
            assertEquals(method.name to "{\"q\":\"글\"}", request.method to request.body.readUtf8())
            assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"))
        }
        val url = server.url("/x").toString()
        // An empty map is sent as an object keyed by the URL, with slashes escaped as \/, that
        // holds an empty object.
        assertEquals("{\"${url.replace("/", "\\/")}\":{}}", send(HttpMethod.POST, emptyMap()).body.readUtf8())
    }

    @Test
    fun postWithoutABodyIsRefused() {
        val builder = RequestBuilder(server.url("/x").toString(), HttpMethod.POST, ignore, "tag")
        builder.addHeaders(HashMap())
        // Only headers were added, so the POST has no body, and request() is expected to refuse
        // it.
        assertFalse(builder.request())
    }
}
