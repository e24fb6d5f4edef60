/*
 * A BaseWebView that rewrites URLs before loading them and stops the sounds it has started.
 * loadUrl replaces the base URL's /vip? prefix with the VIP URL, skips empty results, and passes
 * the rest through the network service's rewrite. Sound names recorded by addSound go into a
 * concurrent set. stopSounds drains that set when it is called directly, before a load when the
 * caller asks for it, and on detach from the window.
 */
package com.lanlatix.weparty.webview

import android.content.Context
import android.util.AttributeSet
import app.common.data.lazyUnsynchronized
import app.log.Logger3
import app.webview.jsbridge.DualJsBridge
import app.webview.jsbridge.JsBridge
import com.lanlatix.weparty.App
import com.lanlatix.weparty.sound.manager.soundControl
import java.util.concurrent.ConcurrentHashMap
import web.links.WebUrls

class WeNextWebView : BaseWebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val soundNameSet: ConcurrentHashMap.KeySetView<String, Boolean> by lazyUnsynchronized {
        ConcurrentHashMap.newKeySet()
    }

    override fun shouldInterceptUrl(url: String): Boolean {
        return url.startsWith(WebUrls.baseUrl + "/vip?")
    }

    override fun addSound(soundName: String) {
        soundNameSet.add(soundName)
    }

    override fun createDefaultJsBridge(): JsBridge {
        return DualJsBridge(this, "we_bridge")
    }

    fun loadUrlStoppingSounds(url: String, shouldStop: Boolean) {
        if (shouldStop) stopSounds()
        loadUrl(url)
    }

    private fun rewriteVipUrl(url: String): String {
        val vipPageUrl = WebUrls.baseUrl + "/vip?"
        // Example: baseUrl/vip?id=1 becomes vipUrl?id=1. replace swaps every occurrence of the
        // prefix, not only the leading one.
        return if (url.startsWith(vipPageUrl)) {
            url.replace(vipPageUrl, WebUrls.vipUrl + "?")
        } else url
    }

    fun stopSounds() {
        val iter = soundNameSet.iterator()
        while (iter.hasNext()) {
            val sound = iter.next()
            // Each name is removed before its sound is stopped, so the set is empty once the loop
            // ends and a second call stops nothing twice.
            iter.remove()
            soundControl().stopSound(sound)
        }
    }

    override fun loadUrl(urlP: String) {
        val mUrl = rewriteVipUrl(urlP)
        if (mUrl.isEmpty()) {
            Logger3.warn("tag_web_view", "loadUrl, url is empty")
            return
        }

        val newUrl = App.instance.networkService.rewriteUrl(mUrl)
        Logger3.info("tag_web_view", "loadUrl, url:$urlP, newUrl:$newUrl")
        super.loadUrl(newUrl)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSounds()
    }
}
