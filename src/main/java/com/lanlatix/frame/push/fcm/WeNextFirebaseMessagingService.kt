/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to the process-wide push manager.
 * Each incoming data message, except AppsFlyer uninstall-tracking ones, is mapped into a push
 * message model and handed to handlePushMessage. Each new token is first reported, then passed on
 * to onNewToken.
 */
package com.lanlatix.frame.push.fcm

import com.lanlatix.frame.push.manager.pushManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import push.model.PushMessage as GiftItem

class WeNextFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // 屏蔽 AppsFlyer 静默推送
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            return
        }
        val data = remoteMessage.data
        // A missing or non-numeric id or type becomes -1 rather than throwing.
        val tag = data["push_id"]?.toLongOrNull() ?: -1L
        val msgType = data["msgtype"]?.toLongOrNull() ?: -1L
        val title = data["title"]
        val content = data["message"]
        val deepLink = data["deeplink"]
        val entity = GiftItem(
            pushId = tag,
            messageType = msgType,
            pushTitle = title,
            pushContent = content,
            paramMap = data,
            deeplink = deepLink,
        )
        // 处理消息
        pushManager().handlePushMessage(entity)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // 上报token
        pushManager().reportToken(token)
        pushManager().onNewToken(token)
    }
}
