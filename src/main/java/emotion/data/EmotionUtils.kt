/*
 * Compares emotion records and send-emotion notifications field by field; the notification check
 * hands its emotion comparison to the emotion check.
 */
package emotion.data

import com.lanlatix.weparty.emotion.data.EmotionInfo

fun EmotionInfo.isSameEmotion(other: EmotionInfo): Boolean {
    return this.iconUrl == other.iconUrl && this.id == other.id
        && this.name == other.name && this.sort == other.sort
        && this.status == other.status && this.type == other.type && this.packageUrl == other.packageUrl
}

/**
 * Leaves out userInfo, configInfo, shown and sent, so two notifications that differ only in those
 * fields count as the same.
 */
fun SendEmotionNotify.isSameNotify(other: SendEmotionNotify): Boolean {
    return this.roomId == other.roomId && this.fromUid == other.fromUid
        && this.resultIndex == other.resultIndex && this.emotionInfo.isSameEmotion(other.emotionInfo)
        && this.scene == other.scene
}
