/*
 * Stops a sound named by the page, choosing the player from the form of the name.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.weparty.App
import app.web.handler.RequestHandler
import com.lanlatix.weparty.sound.manager.soundManager
import webview.jsbridge.JSCallback

class StopSoundMethod : RequestHandler<StopSoundReq, Any> {

    override val methodName: String get() = "stopSound"

    override fun handle(data: StopSoundReq, callback: JSCallback<Any>?) {
        val soundName = data.soundName
        // A null or empty name stops nothing but still resolves, so the page is not left waiting.
        if (soundName.isNullOrEmpty()) {
            callback?.resolve(Any())
            return
        }
        // Names starting with http map to a cached file path stopped on the app's soundPlayer, and
        // an https name matches too; any other name goes to soundManager.
        if (soundName.startsWith("http")) {
            val file = getUrlCachePath(soundName)
            App.instance.soundPlayer.stop(file)
            callback?.resolve(Any())
        } else {
            soundManager().stop(soundName)
            callback?.resolve(Any())
        }
    }
}
