/*
 * Bridge handler that writes a string from the page into the web layer's shared preferences. It
 * builds the key the same way the KVStorageGet handler does, so stored values can be read back.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class KVStorageSetJSNativeMethod : NativeMethod<KVStorageSetReq, String> {
    override val methodName: String = "KVStorageSet"

    override fun handleMethodCall(req: KVStorageSetReq, callback: JSCallback<String>?) {
        val scope = DataScope.fromValue(req.scope)
        // This must match KVStorageGet's key rule: a USER scope appends the uid, for example
        // "theme42". Otherwise reads miss.
        val key = req.key + if (scope == DataScope.USER) ProfileModule.getCurrentUid().toString() else ""
        val value = req.value ?: ""
        // apply() writes asynchronously, and the callback is never resolved.
        WebLocalService.prefsProvider().edit().putString(key, value).apply()
    }
}
