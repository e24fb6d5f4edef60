/*
 * Handles updateInviteRewardShareLink by mapping the page's channel name to a ShareChannel and
 * passing the link to ShareModule.shareLink. Unknown channel names are rejected with CLIENT_DENIED
 * before anything is shared, and known ones resolve the callback with an empty object.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.webview.WebViewHost
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

/**
 * 更新邀请奖励的分享链接
 */
class UpdateInviteRewardShareLinkHandler(private val webView: WebViewHost) : NativeMethod<UpdateShareLinkReq, Any> {

    override val methodName: String
        get() = "updateInviteRewardShareLink"

    override fun handle(data: UpdateShareLinkReq, callback: JSCallback<Any>?) {
        // Matching is exact and case-sensitive, so "Facebook" maps to null and gets rejected.
        val channel = when (data.channel) {
            "system" -> ShareChannel.SYSTEM
            "facebook" -> ShareChannel.FB
            "whatsapp" -> ShareChannel.WHATSAPP
            else -> null
        }
        if (channel == null) {
            callback?.onError(JSResponse.JSError.CLIENT_DENIED)
            return
        }
        ShareModule.shareLink(channel, data.link)
        callback?.resolve(Any())
    }

    companion object
}
