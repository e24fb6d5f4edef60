/*
 * Answers playSoundAvailable with true whatever request data arrives, but only when a callback is
 * supplied.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

/**
 * 播放音效是否可用
 */
class PlaySoundAvailableHandler : NativeMethod<Any, Boolean> {

    override val methodName: String
        get() = "playSoundAvailable"

    override fun handle(data: Any, callback: JSCallback<Boolean>?) {
        callback?.resolve(true)
    }
}
