/*
 * Handles userRebateInviteNow by sending an invitation with the requested code through ShareModule
 * from the host's activity.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

/**
 * 邀请好友
 */
class UserRebateInviteNowHandler(private val webView: WebViewHost) : NativeMethod<UserRebateInviteReq, Any> {

    override val methodName: String
        get() = "userRebateInviteNow"

    override fun handle(data: UserRebateInviteReq, callback: JSCallback<Any>?) {
        // If the host has no callback, or its activity is null or not a FragmentActivity, the
        // handler returns without sending anything.
        val activity = webView.webViewCallback?.getActivity() as? FragmentActivity ?: return
        ShareModule.sendInvitation(activity, data.invitationCode)
    }
}
