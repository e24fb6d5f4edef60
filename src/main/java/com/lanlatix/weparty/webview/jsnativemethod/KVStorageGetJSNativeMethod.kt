/*
 * Bridge handler that reads a string for the page from the web layer's shared preferences. The key
 * is scoped per user when asked, and a default is returned when nothing is stored.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class KVStorageGetJSNativeMethod : NativeMethod<KVStorageGetReq, String> {
    override val methodName: String = "KVStorageGet"

    override fun handleMethodCall(req: KVStorageGetReq, callback: JSCallback<String>?) {
        val scope = DataScope.fromValue(req.scope)
        // A USER scope appends the current uid, so key "theme" for uid 42 reads "theme42"; other
        // scopes use the bare key.
        val key = req.key + if (scope == DataScope.USER) ProfileModule.getCurrentUid().toString() else ""
        val defaultValue = req.defaultValue ?: ""
        // The fallback covers both a missing default and a null from getString, so the page always
        // gets a non-null string.
        val res = WebLocalService.prefsProvider().getString(key, defaultValue) ?: defaultValue
        callback?.resolve(res)
    }
}
