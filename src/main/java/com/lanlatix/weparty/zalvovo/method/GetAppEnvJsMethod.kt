/*
 * Answers onGetAppEnv with an EnvInfo built from the app's log flag.
 */
package com.lanlatix.weparty.zalvovo.method

import app.common.data.AppBaseHolder
import app.web.handler.RequestHandler
import webview.jsbridge.JSCallback

class GetAppEnvJsMethod : RequestHandler<Any, EnvInfo> {

    override val methodName: String = "onGetAppEnv"

    override fun handle(data: Any, callback: JSCallback<EnvInfo>?) {
        // isDebug is the negation of isLogEnabled: logging on gives false, logging off gives true.
        callback?.resolve(EnvInfo(!AppBaseHolder.instance.isLogEnabled))
    }
}
