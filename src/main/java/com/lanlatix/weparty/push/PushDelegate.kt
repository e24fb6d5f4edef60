/*
 * Adapts the push client to the app: it sends through the app's network service, reports connected
 * only while an account is logged in, hands incoming messages to PushMessageManager and passes new
 * push tokens to AttributionModule.
 */
package com.lanlatix.weparty.push

import com.lanlatix.frame.network.NetworkClient
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.attribution.AttributionModule
import push.client.PushClient
import push.model.PushMessage

class PushDelegate : PushClient {
    override val client: NetworkClient
        get() = App.instance.networkService

    override val isConnected: Boolean
        get() = AccountModule.isLoggedIn()

    override fun dispatchMessage(pushMessage: PushMessage) {
        PushMessageManager.processPushMessage(pushMessage)
    }

    override fun onNewToken(token: String) {
        AttributionModule.setPushToken(token)
    }
}
