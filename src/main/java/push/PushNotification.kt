/*
 * Maps a PushMessage onto notification fields plus a channel id; largeIconUrl is looked up in
 * extras on each read, and is null if missing.
 */
package push

import push.model.PushMessage

class PushNotification(pushMessage: PushMessage, val channelId: String) {
    val createTime = pushMessage.pushId
    val expireTime = pushMessage.messageType
    val title = pushMessage.pushTitle
    val content = pushMessage.pushContent
    val url = pushMessage.deeplink
    val extras: Map<String, String>? = pushMessage.paramMap
    val largeIconUrl: String?
        get() = extras?.get("large_icon_url")
}
