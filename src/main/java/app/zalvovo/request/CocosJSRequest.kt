/*
 * Turns a JSON request string from JavaScript into a method name, optional data, and a callback
 * name. parse never throws: empty or malformed input yields a request with an empty method name.
 */
package app.zalvovo.request

import org.json.JSONObject

/**
 * JavaScript 向 Native 发起的请求，以 JSON 字符串传入
 */
data class CocosJSRequest(
    /// 调用 Native 端的方法名
    val methodName: String = "",
    /// 传递给 Native 端的额外数据
    var data: String? = null,
    /// 接收 Native 端返回的数据，JavaScript 端实现的回调方法名
    val callbackMethod: String? = null
) {
    companion object {
        fun parse(json: String?): CocosJSRequest {
            if (json.isNullOrEmpty()) {
                // Empty input gives data "", while malformed JSON below gives data null.
                return CocosJSRequest("", "", null)
            }
            try {
                JSONObject(json).let { jsonObject ->
                    val methodName = jsonObject.optString("method", "")
                    // Only an object value under "data" is kept. An array, string, or missing
                    // value leaves data null.
                    val dataJson = jsonObject.optJSONObject("data")
                    // A missing key yields "", not null.
                    val callbackMethod = jsonObject.optString("callback_method", "")
                    return CocosJSRequest(methodName, dataJson?.toString(), callbackMethod)
                }
            } catch (e: Exception) {
                return CocosJSRequest("", null, null)
            }
        }
    }
}
