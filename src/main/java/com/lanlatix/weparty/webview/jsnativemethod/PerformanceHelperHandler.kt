package com.lanlatix.weparty.webview.jsnativemethod

import jsbridge.JSCallback
import jsmethod.NativeMethod
import performance.PerformanceHelper

class PerformanceHelperHandler: NativeMethod<Any, Any> {
    override val methodName: String
        get() = "performanceHelper"

    /**
     * The data argument is ignored. The enabled flag is resolved only when a callback is given.
     */
    override fun handle(data: Any, callback: JSCallback<Any>?) {
        val isEnable = PerformanceHelper.isPerformanceEnabled()
        callback?.resolve(isEnable)
    }
}
