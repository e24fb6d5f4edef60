/*
 * Listener with one callback for a connection error and one for a reconnect.
 */
package com.lanlatix.frame.network

interface ConnectionListener {
    fun onError()
    fun onReconnect()
}
