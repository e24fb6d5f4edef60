/*
 * Answers the bridge call getToken with the account token wrapped in TokenRes, or rejects the call
 * when no token is held.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.web.handler.RequestHandler
import com.lanlatix.weparty.module.account.AccountModule
import webview.jsbridge.JSCallback
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse

class GetTokenMethod : RequestHandler<Any, TokenRes> {

    override fun handle(data: Any, callback: JSCallback<TokenRes>?) {
        val token = AccountModule.getToken()
        // An empty token counts as logged out and is reported as CLIENT_UN_LOGIN instead of
        // resolving.
        if (token.isEmpty()) {
            callback?.onError(JSResponse.JSError.CLIENT_UN_LOGIN)
            return
        }
        callback?.resolve(TokenRes(token))
    }

    override val methodName: String get() = "getToken"
}
