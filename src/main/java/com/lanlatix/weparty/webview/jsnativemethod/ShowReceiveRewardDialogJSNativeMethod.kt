/*
 * Handles the "showReceiveRewardDialog" request. It answers the page at once, then opens the
 * routed reward dialog on the current top activity. The reward info goes to the dialog as
 * arguments, and Boolean click results are sent back to the page as RECEIVE_REWARD_RESULT native
 * messages.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.game.data.GameActivityRewardInfo
import com.lanlatix.weparty.webview.WebViewHost
import com.lanlatix.weparty.webview.jsbridge.data.NativeMessageType
import webview.jsbridge.JSCallback
import app.web.bridge.NativeMessage
import app.web.handler.RequestHandler as NativeMethod

class ShowReceiveRewardDialogJSNativeMethod(private val webView: WebViewHost) :
    NativeMethod<GameActivityRewardInfo, Any> {

    override val methodName: String = "showReceiveRewardDialog"

    override fun handle(data: GameActivityRewardInfo, callback: JSCallback<Any>?) {
        val topActivity = AppUtil.getTopActivity()
        val activity = topActivity as? FragmentActivity
        if (activity == null) {
            // The callback is resolved the same way whether or not a dialog is shown, so the page
            // cannot learn from it whether the dialog opened.
            callback?.resolve(Any())
            return
        }
        callback?.resolve(Any())
        val path = "/room/reward_dialog"
        // A route that yields null shows nothing; a non-null object that is not a
        // BaseDialogFragment makes this cast throw ClassCastException.
        val fragment = Router.createInstanceByPath(path) as BaseDialogFragment?
        if (fragment != null) {
            val bundle = Bundle()
            bundle.putParcelable("extra_reward_data", data.translateToRewardDetail())
            fragment.arguments = bundle
            fragment.setClickCallback {
                // Click values that are not Boolean are dropped and never reach the page.
                if (it is Boolean) {
                    webView.webViewCallback?.notifyNativeMessage(
                        NativeMessage(
                            NativeMessageType.RECEIVE_REWARD_RESULT.msgType,
                            it
                        )
                    )
                }
            }
            // Uses the top activity's fragment manager, which may differ from the activity hosting
            // the web view.
            fragment.show(activity.supportFragmentManager)
        }
    }
}
