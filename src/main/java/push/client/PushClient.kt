/*
 * Push client that exposes its NetworkClient and connection state, and receives messages and new
 * tokens.
 */
package push.client

import com.lanlatix.frame.network.NetworkClient
import push.model.PushMessage

interface PushClient {
    val client: NetworkClient
    val isConnected: Boolean
    fun dispatchMessage(msg: PushMessage)
    fun onNewToken(token: String)
}
