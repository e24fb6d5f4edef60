/*
 * A chrome client that forwards page progress and title to the host callback only while the host
 * reports itself active. It turns an OOM abort alert from the page into a stat event plus an OOM
 * callback. File inputs are served through the app's image picker, whose launcher is registered on
 * the current FragmentActivity for each request and unregisters itself when the result returns.
 */
package com.lanlatix.weparty.webview

import android.net.Uri
import android.util.Log
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.imageselect.ImageSelectContract
import com.lanlatix.weparty.imageselect.SelectImageResult
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.webview.stat.WebViewStatEvent

class WebViewChromeClient(val webView: WebViewHost) : WebChromeClient() {
    private var fileChooserLauncher: ActivityResultLauncher<SelectImageResult>? = null

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // For this message the alert is confirmed and true is returned, so no alert dialog
        // appears; all other alerts keep the default handling.
        if (message.contains("abort(\"OOM\")")) {
            Log.e("tag_web_view", "onJsAlert: $message")
            WebViewStatEvent(WebViewStatEvent.Action.RENDER_ERROR).apply {
                webUrl.set(webView.getUrl())
                intKey1.set(WebViewStatEvent.RenderError.OOM)
                error.set(message)
            }.report()
            webView.webViewCallback?.onRenderProcessOOM(message)
            result.confirm()
            return true
        }
        return super.onJsAlert(view, url, message, result)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (webView.webViewCallback?.isHostActive() == true) {
            webView.webViewCallback?.onProgressChanged(newProgress)
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (webView.webViewCallback?.isHostActive() == true) {
            webView.webViewCallback?.setTitle(title)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // Returning false when there is no FragmentActivity tells the WebView the chooser was not
        // handled, and the callback is left unused.
        val activity = AppUtil.currentActivity() as? FragmentActivity ?: return false
        fileChooserLauncher = activity.activityResultRegistry.register(
            "SelectImage", ImageSelectContract()) {
                fileChooserLauncher?.unregister()
                // Passing null when nothing was picked still answers the request, because the
                // WebView waits for a value for each chooser request before it will open another.
                if (!it.filePath.isNullOrEmpty()) filePathCallback?.onReceiveValue(arrayOf(Uri.parse(it.path)))
                else filePathCallback?.onReceiveValue(null)
            }
        val acceptTypes = ArrayList<String>()
        fileChooserParams?.acceptTypes?.forEach { acceptTypes.add(it!!) }
        val isPic = acceptTypes.contains("image/*")
        val isVideo = acceptTypes.contains("video/*")
        val mediaType = when {
            isPic && isVideo -> MediaType.ALL
            isVideo -> MediaType.VIDEO
            else -> MediaType.IMAGE
        }
        fileChooserLauncher?.launch(SelectImageResult(1, "", null, mediaType))
        return true
    }
}
