/*
 * A WebView whose JavaScript bridge reports video links clicked in the page. Each link goes
 * through the default handler first and then to the listener set in callback.
 */
package com.lanlatix.weparty.youtube.view.add

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.webview.BaseWebView
import app.webview.jsbridge.JsBridge
import youtube.bridge.DefaultVideoLinkHandler
import youtube.bridge.VideoLinkClickListener
import youtube.bridge.YoutubeJsBridge

class AddVideoWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseWebView(context, attrs, defStyleAttr) {

    var callback: VideoLinkClickListener? = null

    override fun addSound(soundName: String) {

    }

    override fun initWebViewClient() {

    }

    override fun initWebChromeClient() {

    }


    /**
     * callback is read when each link arrives, not when the bridge is built, so it can be set or
     * changed later. The super call runs first, and a null callback leaves only the default
     * handling.
     */
    override fun createDefaultJsBridge(): JsBridge {
        val handler = object : DefaultVideoLinkHandler() {
            override fun onVideoLink(link: String) {
                super.onVideoLink(link)
                callback?.onVideoLinkClick(link)
            }
        }
        val bridge = YoutubeJsBridge(handler)
        return bridge
    }
}
