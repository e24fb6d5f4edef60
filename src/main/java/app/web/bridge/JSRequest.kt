/*
 * Represents one call from a web page through the JS bridge, read from JSON by parse. Parsing
 * never throws: null, empty or malformed input gives a request with type 0 and an empty method and
 * callback id.
 */
package app.web.bridge

import org.json.JSONObject

data class JSRequest(
    val type: Int = 0,
    val methodName: String = "",
    val callbackId: String = "",
    var data: String? = null
) {
    companion object {

        fun parse(json: String?): JSRequest {
            if (json.isNullOrEmpty()) {
                return JSRequest()
            }
            return try {
                val jsonObj = JSONObject(json)
                val type = jsonObj.optInt("type", 0)
                val method = jsonObj.optString("method", "")
                val callbackId = jsonObj.optString("callback_id", "")
                // Only an object value is kept, stored as its JSON text.
                val data = jsonObj.optJSONObject("data")
                JSRequest(
                    type = type,
                    methodName = method,
                    callbackId = callbackId,
                    data = data?.toString()
                )
            } catch (e: Exception) {
                JSRequest()
            }
        }
    }
}
