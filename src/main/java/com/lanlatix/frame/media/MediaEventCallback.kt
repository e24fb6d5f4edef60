/*
 * Callback for joinChannel carrying named string events and a completion signal.
 */
package com.lanlatix.frame.media

interface MediaEventCallback {
    fun onComplete()
    fun onEvent(eventName: String?, eventData: String)
}
