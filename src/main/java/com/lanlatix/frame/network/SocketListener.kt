/*
 * Callbacks for a socket becoming connected or disconnected, with no arguments passed.
 */
package com.lanlatix.frame.network

interface SocketListener {
    fun onConnected()
    fun onDisconnected()
}
