/*
 * Exposes onVideoLinkClick to page JavaScript under the name addVideoInterface and forwards each
 * link to the held DefaultVideoLinkHandler. Its message and method-registration hooks do nothing.
 */
package youtube.bridge

import android.webkit.JavascriptInterface
import app.web.bridge.NativeMessage
import app.web.handler.RequestHandler
import app.webview.jsbridge.JsBridge
import com.lanlatix.weparty.youtube.view.CallbackHolder

class YoutubeJsBridge(list: DefaultVideoLinkHandler?) : CallbackHolder<DefaultVideoLinkHandler>(list), JsBridge {
    override val interfaceName: String
        get() = "addVideoInterface"

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
    }

    override fun <T, R : Any> registerMethod(method: RequestHandler<T, R>) {
    }

    @JavascriptInterface
    fun onVideoLinkClick(link: String) {
        // JavascriptInterface calls arrive off the UI thread; with no callback held, the link is
        // dropped.
        callback?.onVideoLink(link)
    }
}
