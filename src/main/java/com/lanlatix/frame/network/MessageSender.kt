/*
 * Sends plain text or a SocketMsgWrapper, with each String result delivered through a Callback.
 */
package com.lanlatix.frame.network

import app.common.data.Callback
import app.common.net.SocketMsgWrapper

interface MessageSender {
    fun sendText(text: String, callback: Callback<String>)
    fun sendObject(wrapper: SocketMsgWrapper<*>, callback: Callback<String>)
}
