/*
 * Implements the push manager by relaying messages and new tokens to a PushClient set through
 * setServiceConfig. Tokens, whether passed in or fetched from Firebase Messaging, are uploaded in
 * coroutines launched on this frame, through a PushApi built lazily from the client. Before a
 * client is set, dispatching, forwarding and uploads do nothing.
 */
package com.lanlatix.frame.push.manager

import android.content.Intent
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import app.callback.StringCallback
import app.log.Logger3
import push.api.PushApi
import push.client.PushClient
import push.model.PushMessage as GiftItem
import push.model.RegisterTokenReq
import kotlinx.coroutines.launch

class PushService : BaseFrame<FrameCallback>(), PushManager {

    /**
     * Lazy and cached: the API is built from the client set at first use, and if none is set then,
     * null is kept and reports do nothing until a client is set, which resets the cache.
     */
    private var pushHttpService = lazy { serviceConfig?.client?.createService(PushApi::class.java) }

    private var serviceConfig: PushClient? = null

    /**
     * Calls onComplete only on failure and onMessage only on success, so the listener gets exactly
     * one of the two per task.
     */
    private fun Task<String>.onTokenTaskComplete(listener: StringCallback) {
        // 获取任务的结果
        if (!isSuccessful) {
            val ex = exception
            Logger3.e(tag = "tag_push", message = "Fetching FCM registration token failed", tr = ex)
            listener.onComplete()
            return
        }
        // 成功后，可在此获取新的推送Token
        val token = result
        listener.onMessage(token)
    }

    override fun handlePushMessage(pushMessage: GiftItem) {
        serviceConfig?.dispatchMessage(pushMessage)
    }

    override fun reportToken(token: String) {
        val config = serviceConfig ?: return
        // Uploads only while the client reports it is connected; otherwise the token is dropped,
        // not queued.
        if (config.isConnected) {
            launch {
                pushHttpService.value?.reportDeviceToken(RegisterTokenReq(deviceToken = token))
            }
        }
    }

    /**
     * Unlike reportToken, this path skips the isConnected check and fetches the current token from
     * Firebase itself.
     */
    override fun reportPushToken() {
        fetchPushToken(object : StringCallback {
            override fun onComplete() {
            }

            override fun onMessage(msg: String?) {
                // A null or empty token is not uploaded.
                if (msg.isNullOrEmpty()) return
                launch {
                    pushHttpService.value?.reportDeviceToken(RegisterTokenReq(deviceToken = msg))
                }
            }
        })
    }

    override fun setServiceConfig(serviceConfig: PushClient) {
        this.serviceConfig = serviceConfig
        // Replacing the lazy makes the next upload build the API from this client, even if null
        // was cached earlier.
        pushHttpService = lazy { this.serviceConfig?.client?.createService(PushApi::class.java) }
    }

    override fun parsePushIntent(intent: Intent): GiftItem? {
        val pushId = intent.getLongExtra("push_id", -1)
        val msgType = intent.getLongExtra("msgtype", -1)
        // 校验数据
        if (pushId < 0 || msgType < 0) {
            return null
        }
        // 解析 deepLink
        val deepLink = intent.getStringExtra("deeplink")
        // 返回 push info
        return GiftItem(
            pushId = pushId,
            messageType = msgType,
            pushTitle = null,
            pushContent = null,
            deeplink = deepLink
        )
    }

    fun fetchPushToken(listener: StringCallback) {
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener { task ->
                task.onTokenTaskComplete(listener)
            }
    }

    override fun onNewToken(token: String) {
        serviceConfig?.onNewToken(token)
    }
}
