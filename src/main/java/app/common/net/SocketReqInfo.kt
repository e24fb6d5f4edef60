/*
 * Tracks a pending socket request; timeoutTask sits outside the constructor, so it is excluded
 * from equals, hashCode and toString.
 */
package app.common.net

data class SocketReqInfo(
    val seqId: Long,
    val uri: String,
    val reqTime: Long,
    val callback: SocketCallback,
    var isCoreReq: Boolean = false
) {
    var timeoutTask: Runnable? = null
}
