/*
 * Answers the bridge call getMyUserInfo with the current user's profile and ignores the request
 * data.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.web.handler.RequestHandler
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import webview.jsbridge.JSCallback

class GetMyUserInfoMethod : RequestHandler<Any, UserInfo> {
    override fun handle(data: Any, callback: JSCallback<UserInfo>?) {
        // When no current user info exists, the callback is neither resolved nor rejected.
        ProfileModule.getCurrentUserInfo()?.let {
            callback?.resolve(it)
        }
    }

    override val methodName: String get() = "getMyUserInfo"
}
