package com.lanlatix.frame.push.manager

import android.content.Intent
import push.client.PushClient
import pushmodel.GiftItem

interface PushManager {
    fun handlePushMessage(pushMessage: GiftItem)

    fun reportToken(token: String)

    fun reportPushToken()

    /**
     * Until this is called, incoming messages and token reports are dropped.
     */
    fun setServiceConfig(serviceConfig: PushClient)

    fun parsePushIntent(intent: Intent): GiftItem?

    /**
     * @param token 推送token
     */
    fun onNewToken(token: String)
}
