package model

import org.json.JSONObject

/**
 * One answer of the speller: message.result holds the corrected text and its errata.
 */
class SpellResponse(val message: Message) {
    class Message(val result: SpellResult) {
        class SpellResult {
            /** The corrected text with each corrected piece in an em tag of its group's class. */
            var html = ""
            /** The corrected text without tags. */
            var notagHtml = ""
            var errataCount = 0
            var textList = ArrayList<SpellErratum>()
        }

        /** A corrected piece and its group: "red", "green", "blue", "purple" or "violet". */
        class SpellErratum(val text: String, val group: String)
    }

    companion object {
        private val erratumTag = Regex("<em class=['\"](\\w+)_text['\"]>(.*?)</em>")

        /**
         * Reads a JSONP answer, callbackName({"message":{"result":{...}}}).
         */
        fun fromJsonp(body: String): SpellResponse {
            val json = JSONObject(body.substring(body.indexOf('(') + 1, body.lastIndexOf(')')))
                .getJSONObject("message").getJSONObject("result")
            val result = Message.SpellResult()
            result.html = json.getString("html")
            result.notagHtml = json.getString("notag_html")
            result.errataCount = json.getInt("errata_count")
            for (match in erratumTag.findAll(result.html)) {
                result.textList.add(Message.SpellErratum(match.groupValues[2], match.groupValues[1]))
            }
            return SpellResponse(Message(result))
        }
    }
}
