/*
 * Answers the "getShareLink" call with a share link string. handleMethodCall shows a loading
 * dialog on the host BaseActivity, then shareLink picks the source. A non-empty deeplink goes
 * through the share manager; otherwise the plain link is returned directly. The result lambda
 * dismisses the dialog and resolves the callback with GetShareLinkRes, or reports CLIENT_DENIED
 * when no link came back.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.share.getShareManager
import com.lanlatix.weparty.webview.WebViewHost
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

/**
 * 获取分享链接
 */
class GetShareLinkJSNativeMethod(
    /**
     * WebView注入JS的持有类，通过该接口来持有WebVIew的相关源
     */
    private val webView: WebViewHost
): NativeMethod<GetShareLinkReq, GetShareLinkRes> {

    companion object {
    }

    override val methodName: String
        get() = "getShareLink"

    override fun handleMethodCall(data: GetShareLinkReq, callback: JSCallback<GetShareLinkRes>?) {
        // Without a BaseActivity the call returns without ever answering the callback.
        val activity = webView.webViewCallback?.getActivity() as? BaseActivity ?: return
        activity.showLoadingDialog()
        shareLink(activity, data) {
            activity.dismissLoadingDialog()
            if (it.isNullOrEmpty()) {
                callback?.onError(JSResponse.JSError.CLIENT_DENIED)
            } else {
                callback?.resolve(GetShareLinkRes(it))
            }
        }
    }
    private fun shareLink(activity: FragmentActivity, req: GetShareLinkReq, onResult: (String?) -> Unit) {
        if (req.deeplink.isNullOrEmpty()) {
            if (!req.link.isNullOrEmpty()) {
                onResult.invoke(req.link)
            } else {
                onResult.invoke(null)
            }
        } else {
            // Null title, text and image become empty strings, and an empty link from the share
            // manager is passed on as null.
            getShareManager().shareWithCallback(activity, req.source, req.deeplink.orEmpty(), req.title ?: "", req.text ?: "", req.img ?: "", req.minVersion, callback = {
                if (it.isEmpty()) {
                    onResult.invoke(null)
                } else {
                    onResult.invoke(it)
                }
            })
        }
    }

}
