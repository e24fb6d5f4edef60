/*
 * Bridge handler for "getInviteRewardShareLink" that maps the request's channel string to a
 * ShareChannel, asks ShareModule for that channel's URL and resolves the callback with it.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class GetInviteRewardShareLinkJSNativeMethod(val webView: WebViewHost) :
    NativeMethod<GetInviteShareLinkReq, GetInviteShareLinkRes> {


    /**
     * Wire values the page may send in the request's channel field.
     */
    companion object {
        private const val CHANNEL_SYSTEM = "system"
        private const val CHANNEL_FACEBOOK = "facebook"
        private const val CHANNEL_WHATSAPP = "whatsapp"
    }

    override val methodName: String
        get() = "getInviteRewardShareLink"

    override fun handle(data: GetInviteShareLinkReq, callback: JSCallback<GetInviteShareLinkRes>?) {
        var shareUrl = ""
        // Matching is exact and case-sensitive: an unknown value such as "Facebook" leaves
        // shareUrl empty, and the page still gets a response carrying an empty string.
        when (data.channel) {
            CHANNEL_SYSTEM -> {
                shareUrl = ShareModule.getShareUrl(ShareChannel.SYSTEM)
            }
            CHANNEL_FACEBOOK -> {
                shareUrl = ShareModule.getShareUrl(ShareChannel.FB)
            }
            CHANNEL_WHATSAPP -> {
                shareUrl = ShareModule.getShareUrl(ShareChannel.WHATSAPP)
            }
        }
        callback?.resolve(GetInviteShareLinkRes(shareUrl))
    }
}
