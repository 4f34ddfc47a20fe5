package app.model

import app.speller.config.SpellerConstants.HttpMethod
import okhttp3.Callback

/**
 * One request for RequestExecutor: the address, the method, the callback that gets the answer, a
 * tag, whether reqParam is sent, the parameters and the headers.
 */
class RequestItem(
    val reqCall: String,
    val reqType: HttpMethod,
    val cbm: Callback?,
    val reqTag: String,
    val param: Boolean,
    val reqParam: Map<String, Any>,
    val reqHeader: HashMap<String, String>
)
