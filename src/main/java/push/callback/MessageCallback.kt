/*
 * Listener for the token registration result, token errors, and status changes with byte counts.
 */
package push.callback

import com.lanlatix.frame.oss.data.OssResultData

interface MessageCallback {
    fun onTokenRegistered(result: OssResultData)
    fun onTokenError(error: String)

    fun onStatusChanged(
        status: Int?,
        currentBytes: Long,
        totalBytes: Long
    )
}
