/*
 * Push payload: pushId and messageType are required, the other fields default to null, and only
 * btnText is mutable.
 */
package push.model

data class PushMessage(
    val pushId: Long,
    val messageType: Long,
    val pushTitle: String? = null,
    val pushContent: String? = null,
    var btnText: String? = null,
    val deeplink: String? = null,
    val paramMap: Map<String, String>? = null
)
