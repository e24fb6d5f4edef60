package com.lanlatix.frame.push.manager

import android.content.Intent
import push.client.PushClient
import push.model.PushMessage as GiftItem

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

    // The other names callers use: App sets the client as the delegate; the route handler parses
    // a notification's intent.
    fun setDelegate(client: PushClient) = setServiceConfig(client)

    fun parsePushMessage(intent: Intent): GiftItem? = parsePushIntent(intent)
}

private val pushServiceLazy = lazy { PushService() }

/** The process's push service. */
@get:JvmName("pushServiceInstance")
val pushService: PushManager
    get() = pushServiceLazy.value

fun getPushService(): PushManager = pushService

fun pushManager(): PushManager = pushService
