/*
 * Callback that receives a socket's new ConnectState together with its ConnectStateReason.
 */
package com.lanlatix.frame.network

interface ConnectStateListener {
    fun onStateChanged(state: ISocket.ConnectState, reason: ISocket.ConnectStateReason)
}
