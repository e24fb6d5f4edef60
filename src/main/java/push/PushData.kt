package push

import push.model.PushMessage

/**
 * Stands for the missing push.PushData: a push message to show as a notification on a channel.
 * NotificationUtil reads the message's fields through these names.
 */
data class PushData(val pushMessage: PushMessage, val channelId: String) {
    val title: String? get() = pushMessage.pushTitle
    val content: String? get() = pushMessage.pushContent
    val url: String? get() = pushMessage.deeplink

    /** The push id (the click intent's "push_id"). */
    val createTime: Long get() = pushMessage.pushId

    /** The message type (the click intent's "msgtype"). */
    val expireTime: Long get() = pushMessage.messageType

    val largeIconUrl: String? get() = pushMessage.paramMap?.get("large_icon_url")
}
