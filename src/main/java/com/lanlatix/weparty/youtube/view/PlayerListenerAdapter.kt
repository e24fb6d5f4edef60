/*
 * Callback with empty open hooks, so subclasses override only the events they need; it does not
 * implement PlayerListener.
 */
package com.lanlatix.weparty.youtube.view

open class PlayerListenerAdapter : PlayerCallback {
    open fun onTimeUpdate(time: Float) {

    }

    open fun onInfo(info: String?) {

    }

    open fun onPrepared() {

    }

    open fun onStateChange(state: YoutubeBridge.STATE) {

    }

    open fun onSeek(time: Float) {

    }

    open fun onDurationChange(duration: Float) {

    }
}
