/*
 * Forwards the PushConfig token and message callbacks to App's network service; @CallSuper
 * requires overriding subclasses to call these implementations.
 */
package com.lanlatix.weparty.oss

import androidx.annotation.CallSuper
import app.config2.PushConfig
import com.lanlatix.weparty.App

abstract class OssUploadListener : PushConfig() {

    @CallSuper
    override fun onTokenReceived(objName: String) {
        App.instance.networkService.onTokenReceived()
    }

    @CallSuper
    override fun onMessageReceived(objName: String, errCode: String) {
        App.instance.networkService.onMessageReceived()
    }

}
