/*
 * Carries playback events from the page's JavaScript to the native side, forwarding each event to
 * the PlayerListenerAdapter held by CallbackHolder. Every handler logs or passes its argument
 * straight on, and does nothing when callback is null. State names arrive as strings and are
 * turned into STATE values before they are forwarded.
 */
package com.lanlatix.weparty.youtube.view

import android.webkit.JavascriptInterface
import app.webview.jsbridge.JsBridge
import app.web.handler.RequestHandler
import app.web.bridge.NativeMessage
import app.log.Logger3

class YoutubeBridge(listener: PlayerListenerAdapter) : CallbackHolder<PlayerListenerAdapter>(listener), JsBridge {

    override val interfaceName = "YoutubeInterface"

    @JavascriptInterface
    fun onReady() {
        Logger3.info("tag_youtube_bridge", "onReady")
        callback?.onPrepared()
    }



    @JavascriptInterface
    fun onError(arg: String) {
        Logger3.error("tag_youtube_bridge", "onError($arg)")

        callback?.onInfo(arg)
    }

    /**
     * 将页面回传的播放状态名（忽略大小写）映射为 [STATE]，未知状态忽略
     * @param arg String
     */
    @JavascriptInterface
    fun onStateChange(arg: String) {
        Logger3.info("tag_youtube_bridge", "onStateChange($arg)")
        // A case-insensitive match means "paused" and "Paused" both send STATE.PAUSED, while an
        // empty or unmatched string sends no callback.
        if ("UNSTARTED".equals(arg, ignoreCase = true)) {
            sendState(STATE.UNSTARTED)
        } else if ("ENDED".equals(arg, ignoreCase = true)) {
            sendState(STATE.ENDED)
        } else if ("PLAYING".equals(arg, ignoreCase = true)) {
            sendState(STATE.PLAYING)
        } else if ("PAUSED".equals(arg, ignoreCase = true)) {
            sendState(STATE.PAUSED)
        } else if ("BUFFERING".equals(arg, ignoreCase = true)) {
            sendState(STATE.BUFFERING)
        } else if ("CUED".equals(arg, ignoreCase = true)) {
            sendState(STATE.CUED)
        }
    }

    @JavascriptInterface
    fun onCurrentTime(time: Float) {
        callback?.onTimeUpdate(time)
    }

    @JavascriptInterface
    fun onLoadedFraction(fraction: Float) {
        callback?.onSeek(fraction)
    }

    @JavascriptInterface
    fun onVideoDuration(duration: Float) {
        callback?.onDurationChange(duration)
    }

    fun sendState(state: STATE) {
        callback?.onStateChange(state)
    }

    enum class STATE {
        UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
    }

    override fun <T, R : Any> registerMethod(method: RequestHandler<T, R>) {
    }
}
