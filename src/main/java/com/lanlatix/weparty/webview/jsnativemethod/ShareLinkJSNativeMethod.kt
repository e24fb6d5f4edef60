/*
 * Handles the web page's "shareLink" request by first getting a link to share and then passing it
 * to the share manager for the requested channel. The link is a short link built from the deeplink
 * when one is given, and the plain link otherwise. handle stores the host activity, the JS
 * callback and the resulting link in fields. The shared shareListener reads those fields later to
 * close the loading dialog and answer the page. Each call overwrites the fields, so the listener
 * always answers through the most recent request's callback.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.share.ShareCallback2
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.shareManager
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.share.getShareManager
import com.lanlatix.weparty.webview.WebViewHost
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse.JSError
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod
import java.lang.ref.WeakReference

class ShareLinkJSNativeMethod(private val webView: WebViewHost) :
    NativeMethod<ShareLinkReq, Any> {
    companion object {}

    override val methodName: String = "shareLink"

    /**
     * Weak references keep a pending share from holding the activity or callback alive; if either
     * has been collected, the listener skips that step silently.
     */
    private var activityRef: WeakReference<BaseActivity>? = null
    private var callbackRef: WeakReference<JSCallback<Any>>? = null
    /**
     * Cleared on every request so that a fetch ending with no link never reports the link from an
     * earlier share.
     */
    private var shareText: String? = null

    override fun handle(data: ShareLinkReq, callback: JSCallback<Any>?) {
        // With no BaseActivity host the request returns without ever calling the callback, so the
        // page gets no answer.
        val activity =
            webView.webViewCallback?.getActivity() as? BaseActivity ?: return
        activityRef = WeakReference(activity)
        callbackRef = WeakReference(callback)
        shareText = null
        // Matched against channel name strings; any name that is not FB, WHATSAPP, VK or SYSTEM is
        // refused with CLIENT_DENIED, and no dialog is shown and nothing is fetched.
        when (data.channel) {
            ShareChannel.FB.channelName -> {
                activity.showLoadingDialog()
                fetchShareLink(activity, data) {
                    shareText = it
                    // A null or empty link ends the request here with CLIENT_ERROR; the share
                    // manager is never called, so shareListener will not fire for this request.
                    if (it.isNullOrEmpty()) {
                        activity.dismissLoadingDialog()
                        callback?.onError(JSError.CLIENT_ERROR)
                        return@fetchShareLink
                    }
                    // Facebook receives only the link; the title, text and image from the request
                    // are not passed on.
                    shareManager.shareImageToChannel(
                        activity,
                        ShareChannel.FB,
                        it,
                        shareListener
                    )
                }
            }

            ShareChannel.WHATSAPP.channelName-> {
                activity.showLoadingDialog()
                fetchShareLink(activity, data) {
                    shareText = it
                    if (it.isNullOrEmpty()) {
                        activity.dismissLoadingDialog()
                        callback?.onError(JSError.CLIENT_ERROR)
                        return@fetchShareLink
                    }
                    // Shares the image with the combined text. A missing img is passed as an empty
                    // string, for example title "Hi", text "Join" and link "u" become
                    // "Hi\nJoin\nu".
                    shareManager.sharePhotoToChannel(
                        activity,
                        ShareChannel.WHATSAPP,
                        data.img ?: "",
                        buildShareContent(data.title, data.text, it),
                        shareListener
                    )
                }
            }

            ShareChannel.VK.channelName -> {
                activity.showLoadingDialog()
                fetchShareLink(activity, data) {
                    shareText = it
                    if (it.isNullOrEmpty()) {
                        activity.dismissLoadingDialog()
                        callback?.onError(JSError.CLIENT_ERROR)
                        return@fetchShareLink
                    }
                    shareManager.sharePhotoToChannel(
                        activity,
                        ShareChannel.VK,
                        data.img ?: "",
                        buildShareContent(data.title, data.text, it),
                        shareListener
                    )
                }
            }

            else -> {
                // Checked inside else rather than as its own branch, but it runs the same steps as
                // the VK branch, only with ShareChannel.SYSTEM.
                if (data.channel == ShareChannel.SYSTEM.channelName) {
                    activity.showLoadingDialog()
                    fetchShareLink(activity, data) {
                        shareText = it
                        if (it.isNullOrEmpty()) {
                            activity.dismissLoadingDialog()
                            callback?.onError(JSError.CLIENT_ERROR)
                            return@fetchShareLink
                        }
                        shareManager.sharePhotoToChannel(
                            activity,
                            ShareChannel.SYSTEM,
                            data.img ?: "",
                            buildShareContent(data.title, data.text, it),
                            shareListener
                        )
                    }
                } else {
                    callback?.onError(JSError.CLIENT_DENIED)
                }
            }
        }
    }

    // Joins title, text and url with line breaks; a non-empty title is always followed by a line break.
    private fun buildShareContent(title: String?, content: String?, url: String): String {
        // Example: title "Hi" with null content gives "Hi\n", so the result is "Hi\n\nu"; null
        // title with content "Join" gives "Join\nu"; an empty title and content give just "u".
        val text = if (title.isNullOrEmpty()) content.orEmpty() else "$title\n${content.orEmpty()}"
        return if (text.isEmpty()) url else "$text\n$url"
    }

    // Creates a short link from the deeplink if present, otherwise falls back to the plain link.
    private fun fetchShareLink(
        activity: FragmentActivity,
        data: ShareLinkReq,
        callback: (String?) -> Unit
    ) {
        // A non-empty deeplink takes precedence over link even when both are set; an empty short
        // link is turned into null, which the caller reports as CLIENT_ERROR.
        data.deeplink?.takeIf { it.isNotEmpty() }?.let {
            getShareManager().shareWithCallback(
                activity,
                data.source,
                it,
                data.title.orEmpty(),
                data.text.orEmpty(),
                data.img.orEmpty(),
                data.minVersion,
                callback = { shortLink ->
                    if (shortLink.isNotEmpty()) {
                        callback.invoke(shortLink)
                    } else {
                        callback.invoke(null)
                    }
                }
            )
        } ?: run {
            // With no usable deeplink, the plain link is passed back directly without a network
            // step; if it is null or empty, null is returned.
            data.link?.takeIf { it.isNotEmpty() }?.let {
                callback.invoke(it)
            } ?: run {
                callback.invoke(null)
            }
        }
    }

    /**
     * A success answers with the shared link. An error and a cancel both answer CLIENT_DENIED, so
     * the page cannot tell them apart.
     */
    private val shareListener = object : ShareCallback2 {
        override fun onSuccess(channel: ShareChannel) {
            activityRef?.get()?.dismissLoadingDialog()
            callbackRef?.get()?.resolve(ShareLinkRes(shareText ?: ""))
        }

        override fun onError(channel: ShareChannel, code: Int, message: String?) {
            activityRef?.get()?.dismissLoadingDialog()
            callbackRef?.get()?.onError(JSError.CLIENT_DENIED)
        }

        override fun onCancel() {
            activityRef?.get()?.dismissLoadingDialog()
            callbackRef?.get()?.onError(JSError.CLIENT_DENIED)
        }
    }
}
