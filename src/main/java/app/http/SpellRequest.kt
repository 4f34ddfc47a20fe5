package app.http

import android.app.Activity
import app.model.RequestItem
import app.speller.config.SpellerConstants.HttpMethod
import app.speller.config.SpellerConstants.SearchEngine
import com.calvafen.common.utils.Logger
import model.SpellResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Sends the parameters put since init() to a search engine through RequestExecutor. Each answer
 * is parsed into a SpellResponse and handed to the callback on the UI thread, with id -1 and the
 * engine that answered. A failed request or an unreadable answer is handed on as an empty
 * SpellResponse, which matches no part of the text.
 */
class SpellRequest(
    private val activity: Activity,
    private val callback: (Int, Any?, SearchEngine?) -> Unit
) {
    private var params = LinkedHashMap<String, Any>()

    fun init() {
        params = LinkedHashMap()
    }

    fun putParam(key: String, value: Any) {
        params[key] = value
    }

    fun build(engine: SearchEngine, method: HttpMethod) {
        var address = SearchEngine.valueOfStr(engine)
        if (engine == SearchEngine.NAVER2) {
            // The setting SPELLER_URL_PROPERTY points the speller at another server.
            address = System.getProperty(SPELLER_URL_PROPERTY) ?: address
        }
        val answer = { spellResponse: SpellResponse -> activity.runOnUiThread { callback(-1, spellResponse, engine) } }
        val reply = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.e("speller: %s", e.message)
                answer(SpellResponse(SpellResponse.Message(SpellResponse.Message.SpellResult())))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    answer(SpellResponse.fromJsonp(response.body!!.string()))
                } catch (e: Exception) {
                    Logger.e("speller: %s", e.message)
                    answer(SpellResponse(SpellResponse.Message(SpellResponse.Message.SpellResult())))
                } finally {
                    response.close()
                }
            }
        }
        RequestExecutor().httpRequest(RequestItem(address, method, reply, engine.name, true, params, HashMap()))
    }

    companion object {
        const val SPELLER_URL_PROPERTY = "sugarspeller.speller_url"
    }
}
