/*
 * Extends the SDK web view client: the base handling runs first, then page start, page finish and
 * error callbacks are forwarded to an optional shared client. For render process loss and URL
 * overrides, the shared client's answer replaces the base's whenever that client exists. SSL
 * errors open a dialog on the current activity. Subresource requests the base does not answer go
 * to the frame's resource loader.
 */
package com.lanlatix.weparty.webview.payermax

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.webview.CommonWebViewClient
import com.lanlatix.weparty.webview.WebViewHost
import com.lanlatix.frame.webview.loader.WebResourceRequest as WebResourceRequestData
import com.lanlatix.frame.webview.loader.webResourceLoader
import com.lanlatix.weparty.webview.util.SSLErrorHandleUtil
import com.talnero.easysdk.web.view.SPBaseWebViewClient

class SpWebViewClient(activity: Activity, private val webViewHost: WebViewHost, private val commonClient: CommonWebViewClient?) : SPBaseWebViewClient(activity, webViewHost.webView) {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        commonClient?.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        commonClient?.onPageFinished(view, url)
    }

    /**
     * 接收到ssl错误
     */
    override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
        // The dialog needs a fragment manager, so the activity reported by AppUtil is checked for
        // FragmentActivity rather than using the activity passed to the constructor.
        val activity = AppUtil.currentActivity()
        if (activity is FragmentActivity) {
            activity.supportFragmentManager?.let { manager ->
                SSLErrorHandleUtil.createSSLErrorHandleDialog(
                    webView?.url,
                    {
                        // This first callback cancels the request without involving the shared
                        // client, while onNegative hands the error to the base and then to the
                        // shared client. Both callbacks return false to the dialog helper.
                        sslErrorHandler?.cancel()
                        false
                    },
                    onNegative = {
                        super.onReceivedSslError(webView, sslErrorHandler, sslError)
                        commonClient?.onReceivedSslError(webView, sslErrorHandler, sslError)
                        false
                    }
                )?.show(manager)
            }
        } else {
            // With no FragmentActivity no dialog can be shown, so the request is cancelled at
            // once.
            sslErrorHandler?.cancel()
        }
    }

    /**
     * On API 23 and above the platform delivers errors here with request and error objects. The
     * order stays base first, then shared client, matching the page callbacks.
     */
    @RequiresApi(23)
    override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
        super.onReceivedError(webView, webResourceRequest, webResourceError)
        commonClient?.onReceivedError(webView, webResourceRequest, webResourceError)
    }

    /**
     * This older four-argument form follows the same order, so errors reach the shared client on
     * this path as well.
     */
    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(webView, errorCode, description, failingUrl)
        commonClient?.onReceivedError(webView, errorCode, description, failingUrl)
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
        // Unlike the page callbacks, the base is not called when a shared client exists, so that
        // client's Boolean alone decides whether the app survives the loss of the renderer.
        return commonClient?.onRenderProcessGone(view, detail) ?: super.onRenderProcessGone(view, detail)
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        // Same precedence: the shared client decides whether the WebView loads the URL, and the
        // base decides only when no shared client is set.
        return commonClient?.shouldOverrideUrlLoading(webView, url) ?: super.shouldOverrideUrlLoading(webView, url)
    }

    @RequiresApi(21)
    override fun shouldInterceptRequest(webView: WebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
        // A non-null response from the base is served directly and the resource loader is not
        // consulted.
        super.shouldInterceptRequest(webView, webResourceRequest)?.let {
            return it
        }
        // isRedirect exists only from API 24, so on older devices every request is reported as not
        // a redirect.
        val isRedirect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            webResourceRequest.isRedirect
        } else false
        // The platform request is copied into the frame's own request type. The loader's response
        // is returned as is, and a null lets the WebView fetch the resource itself.
        return webResourceLoader.interceptRequest(
            WebResourceRequestData(
                url = webResourceRequest.url.toString(),
                method = webResourceRequest.method,
                requestHeaders = webResourceRequest.requestHeaders,
                isForMainFrame = webResourceRequest.isForMainFrame,
                isRedirect = isRedirect
            )
        )
    }
}
