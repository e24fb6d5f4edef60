/*
 * Android WebViewClient for a WebViewHost that times each page load and reports it as a stat
 * event, and forwards page lifecycle, load errors, SSL errors and renderer loss to the host's
 * callback while the host is active. A LOAD event is created in onPageStarted and is closed, then
 * cleared, by onPageFinished, reportPageCancel or reportLoadError, so each started load is
 * reported at most once. Subresource requests go through a shared loader first, and non-http URLs
 * are handed to other apps. The companion records the last started URL across all instances.
 */
package com.lanlatix.weparty.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.SystemClock
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity

import app.log.Logger3.logE
import app.log.Logger3.logI

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.normalizeUrl
import com.lanlatix.frame.util.toStatUri
import com.lanlatix.weparty.zalvovo.web.ZalvoVoWebView
import com.lanlatix.frame.webview.loader.WebResourceRequest as WebResourceRequestData
import com.lanlatix.frame.webview.loader.webResourceLoader
import com.lanlatix.weparty.webview.stat.WebViewStatEvent
import com.lanlatix.weparty.webview.util.SSLErrorHandleUtil

open class CommonWebViewClient(val webView: WebViewHost) : WebViewClient() {
    /**
     * Set only by onPageStarted while the host is active, and nulled after every report so a later
     * finish or error cannot report the same load twice.
     */
    private var statEvent: WebViewStatEvent? = null
    private var loadStartTime: Long = 0

    /**
     * 比较url与加载url是否相同
     */
    private fun isCurrentUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val currentUrl = webView.loadUrl
        // Both URLs pass through normalizeUrl before the comparison, and an empty host loadUrl
        // never matches.
        return !currentUrl.isNullOrEmpty() && url.normalizeUrl() == currentUrl.normalizeUrl()
    }

    /**
     * Sends up to two events: the pending LOAD event, if any, is closed as FAILED without a
     * duration, and a separate ERROR event is always sent with the page URL as host.
     */
    private fun reportLoadError(url: String, failingUrl: String, code: Int, error: String) {
        statEvent?.apply {
            this.code.set(code)
            this.error.set(error)
            this.uri.set(failingUrl.toStatUri())
            this.result.set(CommonEventValue.Result.FAILED)
            report()
        }
        statEvent = null
        // 上报host错误
        WebViewStatEvent(WebViewStatEvent.Action.ERROR).apply {
            this.uri.set(failingUrl.toStatUri())
            this.code.set(code)
            this.error.set(error)
            this.host.set(url.normalizeUrl())
            report()
        }
    }

    /**
     * Closes the pending load as CANCEL with its elapsed time; if no load is pending, because it
     * was never started or was already reported, nothing is sent.
     */
    fun reportPageCancel(view: WebView, url: String?) {
        logI("tag_web_view_load_flow", "page load back, url:$url")
        statEvent?.apply {
            duration.set(SystemClock.elapsedRealtime().minus(loadStartTime))
            result.set(CommonEventValue.Result.CANCEL)
            report()
        }
        statEvent = null
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // When the host is inactive the pending event is left in place; the next onPageStarted
        // replaces it.
        if (webView.webViewCallback?.isHostActive() != true) return
        logI("tag_web_view_load_flow", "page load finished, url:$url")

        statEvent?.apply {
            // Elapsed realtime is monotonic, so a load started at 1000 ms and finished at 3500 ms
            // reports 2500 even if the wall clock changes.
            duration.set(SystemClock.elapsedRealtime().minus(loadStartTime))
            report()
        }
        statEvent = null

        webView.webViewCallback?.onPageFinished(url)
    }

    open override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        logI("tag_web_view_load_flow", "page load start, url:$url")
        url?.let {
            // Updated before the host check, so it tracks starts even while the host is inactive.
            Companion.currentUrl = it
        }
        if (webView.webViewCallback?.isHostActive() != true) return
        loadStartTime = SystemClock.elapsedRealtime()
        statEvent = WebViewStatEvent(WebViewStatEvent.Action.LOAD).apply {
            page.set(url)
            result.set(CommonEventValue.Result.SUCCESS)
            ua.set(webView.webView.settings.userAgentString)
        }

        webView.webViewCallback?.onPageStarted(url, favicon)
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        val failingUrl = request?.url?.toString()
        val errorCode = error?.errorCode ?: 0
        val description = error?.description?.toString()
        val callback = webView.webViewCallback
        // Only errors for the page's own URL reach the callback, while stats are reported for
        // every failing request, including subresources.
        if (callback?.isHostActive() == true && isCurrentUrl(failingUrl)) {
            webView.webViewCallback?.onReceivedError(failingUrl, errorCode, description)
        }
        // The game-file damage callback fires for any failing URL, whether or not the host is
        // active.
        if (webView is ZalvoVoWebView) {
            webView.webViewCallback?.onGameFileDamageError(failingUrl, errorCode,  description)
        }
        reportLoadError(view?.url.orEmpty(), failingUrl.orEmpty(), errorCode, description.orEmpty())
        logE("tag_web_view", "onReceivedError, webUrl:${view?.url}, failingUrl:$failingUrl, errorCode:$errorCode, description:$description")
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The dialog is shown only for an active host with a FragmentActivity on top; its first
        // action cancels the handler, its second defers to super and the callback. With no such
        // activity, or a null result from the chain, the handler is cancelled.
        if (webView.webViewCallback?.isHostActive() == true) {
            (AppUtil.topActivity() as? FragmentActivity)?.supportFragmentManager?.let {
                SSLErrorHandleUtil.createSSLErrorHandleDialog(view?.url, {
                    handler?.cancel()
                    true
                }, {
                    super.onReceivedSslError(view, handler, error)
                    webView.webViewCallback?.onReceivedSslError(handler, error)
                    true
                })?.show(it)
            } ?: handler?.cancel()
        } else {
            handler?.cancel()
        }
        // Reported at once with a fixed code of -100, before and regardless of the user's choice
        // in the dialog.
        reportLoadError(webView.getUrl().orEmpty(), error?.url.orEmpty(), -100, error.toString())
        logE("tag_web_view", "onReceivedSslError, url:${webView.getUrl()}, error:$error")
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
        // From API 26 returning true tells WebView that the app handled the renderer loss, so the
        // app process is not killed; older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val didCrash = detail?.didCrash()
            val rendererPriorityAtExit = detail?.rendererPriorityAtExit()
            logE("tag_web_view", "onRenderProcessGone, webUrl:${view.url}, didCrash:$didCrash, rendererPriorityAtExit:$rendererPriorityAtExit")

            if (webView.webViewCallback?.isHostActive() == true) {
                webView.webViewCallback?.onRenderProcessGone(didCrash ?: false)
            }
            WebViewStatEvent(WebViewStatEvent.Action.RENDER_ERROR).apply {
                webUrl.set(webView.getUrl())
                intKey1.set((if (detail?.didCrash() == true) WebViewStatEvent.RenderError.CRASH else WebViewStatEvent.RenderError.NORMAL).value)
                intKey2.set(detail?.rendererPriorityAtExit())
                report()
            }
            // 返回true表示已处理渲染进程退出
            return true
        } else {
            return super.onRenderProcessGone(view, detail)
        }
    }

    @RequiresApi(21)
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // Redirect info exists only from API 24; earlier versions always send false.
        val isRedirect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) request.isRedirect else false
        // A null result from the loader falls back to the default network load.
        return webResourceLoader.interceptRequest(
            WebResourceRequestData(
                request.url.toString(),
                request.method,
                request.requestHeaders,
                request.isForMainFrame,
                isRedirect
            )
        ) ?: super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Any scheme not starting with "http" (https included) is opened by an external app; true
        // is returned even if the launch fails, so the WebView never tries to load it.
        if (url != null && !url.startsWith("http")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                AppUtil.topActivity()?.startActivity(intent)
            } catch (e: Exception) {
                // 忽略，打开系统的浏览器失败或者没有对应应用
            }
            return true
        } else if (url != null && webView.shouldInterceptUrl(url)) {
            webView.loadUrl(url)
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // From API 23 the request-based overload handles errors, so this legacy overload stops
        // here to avoid handling the same error twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { return }
        super.onReceivedError(view, errorCode, description, failingUrl)
        val callback = webView.webViewCallback
        if (callback?.isHostActive() == true && isCurrentUrl(failingUrl)) {
            webView.webViewCallback?.onReceivedError(failingUrl, errorCode, description)
        }
        if (webView is ZalvoVoWebView) {
            webView.webViewCallback?.onGameFileDamageError(failingUrl, errorCode,  description)
        }
        reportLoadError(view?.url.orEmpty(), failingUrl.orEmpty(), errorCode, description.orEmpty())
        logE("tag_web_view", "onReceivedError, webUrl: ${view?.url}, failingUrl:$failingUrl, errorCode:$errorCode, description:$description")
    }

    companion object {
        /**
         * Shared by every instance and readable anywhere, but written only inside this class.
         */
        var currentUrl: String = ""
            private set
    }
}
