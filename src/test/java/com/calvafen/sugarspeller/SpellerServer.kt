/*
 * Every request the app sends lands in the dispatcher, which records the q parameter and
 * optionally swaps it for a chosen answer. The dispatcher marks the known errata, counts them and
 * returns the result wrapped in the callback named by _callback. Creating the server starts it and
 * points SPELLER_URL_PROPERTY at it; shutdown clears that property before stopping.
 */
package com.calvafen.sugarspeller

import app.http.SpellRequest
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import java.util.Collections

/**
 * A loopback speller answering in the service's JSONP form: "몇일" is corrected to "며칠" (red) and
 * "할수있" to "할 수 있" (green). The app points at it through its setting.
 */
class SpellerServer(private val answer: (String) -> String? = { it }) {
    // Synchronised, because the dispatcher adds entries on server threads while tests read the
    // list.
    val queries: MutableList<String> = Collections.synchronizedList(ArrayList())
    val server = MockWebServer()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val q = url.queryParameter("q")!!
                queries.add(q)
                // A null answer leaves the query unchanged.
                val text = answer(q) ?: q
                val notag = text.replace("몇일", "며칠").replace("할수있", "할 수 있")
                val html = text.replace("몇일", "<em class='red_text'>며칠</em>")
                    .replace("할수있", "<em class='green_text'>할 수 있</em>")
                // Each occurrence shortens the text by its own length. In "몇일 할수있다", removing 몇일
                // takes 2 characters and 할수있 takes 3, giving 1 + 1 = 2.
                val count = (text.length - text.replace("몇일", "").length) / 2 + (text.length - text.replace("할수있", "").length) / 3
                // origin_html echoes the query, even when the answer was replaced.
                val result = JSONObject().put("errata_count", count).put("origin_html", q).put("html", html).put("notag_html", notag)
                return MockResponse().setBody(url.queryParameter("_callback") + "(" +
                    JSONObject().put("message", JSONObject().put("result", result)) + ");")
            }
        }
        server.start()
        System.setProperty(SpellRequest.SPELLER_URL_PROPERTY, server.url("/").toString())
    }

    fun shutdown() {
        System.clearProperty(SpellRequest.SPELLER_URL_PROPERTY)
        server.shutdown()
    }
}
