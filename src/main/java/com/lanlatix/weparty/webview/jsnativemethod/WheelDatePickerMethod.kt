/*
 * Opens a wheel date picker dialog on the top activity and sends the picked date back to the page
 * as a native message instead of through the callback.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DateUtils2
import app.web.bridge.NativeMessage
import app.web.handler.RequestHandler
import com.lanlatix.weparty.commonui.dialogfragment.WheelDatePickerDialogFragment
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.webview.jsbridge.data.NativeMessageType

/**
 * 展示选择生日时间弹窗
 */
class WheelDatePickerMethod(private val webView: WebViewHost) : RequestHandler<DatePickerReq, DatePickerRes> {

    override val methodName: String get() = "showWheelDatePickerDialog"

    override fun handle(data: DatePickerReq, callback: JSCallback<DatePickerRes>?) {
        val activity = AppUtil.getTopActivity()
        // The dialog needs a FragmentActivity's supportFragmentManager, so any other or null top
        // activity is rejected with CLIENT_ERROR.
        val fragmentActivity = (activity as? FragmentActivity) ?: run {
            callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        // Resolving before the dialog shows means the reply confirms only that the picker opened,
        // not that a date was chosen.
        callback?.resolve(DatePickerRes(true))

        val fragment = WheelDatePickerDialogFragment.newInstance(data.time, data.tip)
        // The picked timestamp is formatted by DateUtils2 and sent with the
        // MSG_ROOM_SUPPORT_RANK_SELECT_DATE type through webViewCallback; the second argument is
        // ignored.
        fragment.setSelectBirthdayCallback { timestamp, _ ->
            webView.webViewCallback?.notifyNativeMessage(NativeMessage(NativeMessageType.MSG_ROOM_SUPPORT_RANK_SELECT_DATE.msgType, DatePickerMessage(DateUtils2.formatDateTime(timestamp))))
        }
        fragment.show(fragmentActivity.supportFragmentManager, WheelDatePickerDialogFragment.TAG)
    }
}
