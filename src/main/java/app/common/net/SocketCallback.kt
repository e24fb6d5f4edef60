/*
 * Receives a socket request's info, a result code and an optional error message.
 */
package app.common.net

interface SocketCallback {
    fun onMsg(reqInfo: SocketReqInfo, code: Int, errMsg: String? = null)
}
