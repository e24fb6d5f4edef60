/*
 * Socket contract: it connects, reports state changes to the added listeners, subscribes and
 * unsubscribes typed messages, sends messages raw or normally, looks up providers by class, and
 * closes with a CloseCode. Through MessageSender it also sends text and wrapped objects.
 */
package com.lanlatix.frame.network

interface ISocket : MessageSender {
    fun connect()
    fun addStateListener(listener: ConnectStateListener)
    fun removeStateListener(listener: ConnectStateListener)
    fun <T: Any> subscribe(message: TypedMessage<T>)
    fun <T: Any> unsubscribe(message: TypedMessage<T>)
    fun sendMessage(message: Message)
    fun sendRaw(message: Message)
    fun <T : Any> getProvider(clazz: Class<T>): T
    fun close(code: CloseCode)

    /**
     * NORMAL carries 1000, the WebSocket status code for a normal closure.
     */
    enum class CloseCode(val code: Int) {
        NORMAL(1000),
    }

    enum class ConnectState {
        DISCONNECTING,
        DISCONNECT,
        CONNECTING,
        CONNECTED,
    }

    /**
     * Each reason carries an int value and reaches ConnectStateListener together with the new
     * state.
     */
    enum class ConnectStateReason(val reason: Int) {
        INITIATIVE(0),
        ERROR_RECONNECT(1),
        CLOSING(2),
        CLOSE(3),
    }
}
