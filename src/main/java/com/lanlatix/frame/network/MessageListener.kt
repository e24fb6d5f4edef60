/*
 * Listener with a single callback, invoked without arguments for a message.
 */
package com.lanlatix.frame.network

interface MessageListener {
    fun onMessage()
}
