/*
 * Callbacks for receiving a push token and a titled push message.
 */
package app.config2

interface PushCallback {
    fun onTokenReceived(token: String)
    fun onMessageReceived(title: String, message: String)
}
