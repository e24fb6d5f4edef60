/*
 * Handles the page's "raldeRexAddUserDialog" call by opening a user search dialog on the top
 * activity. The callback is answered at once, and when the dialog invokes its listener the page is
 * notified through a native add-user message instead.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.search.SearchModule
import com.lanlatix.weparty.webview.WebViewHost
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.webview.jsbridge.data.NativeMessageType
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod
import app.web.bridge.NativeMessage

class RaldeRexAddUserDialogJSNativeMethod(private val webView: WebViewHost) :
    NativeMethod<RaldeRexAddUserReq, RaldeRexAddUserRes> {

    override val methodName: String get() = "raldeRexAddUserDialog"

    override fun handleMethodCall(data: RaldeRexAddUserReq, callback: JSCallback<RaldeRexAddUserRes>?) {
        // Showing the dialog needs a fragment manager, so a missing top activity or one that is
        // not a FragmentActivity fails the call with a client error.
        val activity = AppUtil.getTopActivity() as? FragmentActivity
        if (activity == null) {
            callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        // This resolves with true before the dialog is shown, so it only reports that a suitable
        // activity was found.
        callback?.resolve(RaldeRexAddUserRes(true))
        val fragmentManager = activity.supportFragmentManager
        SearchModule.showSearchDialog(
            fragmentManager,
            "searchUsersDialog",
            data.uidAlreadyAdded,
            {
                webView.webViewCallback?.notifyNativeMessage(
                    NativeMessage(NativeMessageType.MSG_ROOM_SUPPORT_ADD_USER.msgType, null)
                )
            }
        )
    }

}
