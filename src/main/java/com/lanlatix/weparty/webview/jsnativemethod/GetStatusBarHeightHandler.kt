/*
 * Reports the status bar height, as StatusBarUtil measures it for the application context, back to
 * the web page through the callback when one is supplied.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.util.AppUtil
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod
import statusbar.StatusBarUtil

/**
 * 获取状态栏高度
 */
class GetStatusBarHeightHandler : NativeMethod<Any, GetStatusBarHeightRes> {

    override val methodName: String
        get() = "getStatusBarHeight"

    override fun handle(data: Any, callback: JSCallback<GetStatusBarHeightRes>?) {
        callback?.resolve(GetStatusBarHeightRes(height = StatusBarUtil.getStatusBarHeight(AppUtil.getContext())))
    }
}
