/*
 * Turns a server send-emotion notification into a local one: it resolves the EmotionInfo, makes
 * sure its resource is downloaded, then hands a new SendEmotionNotify to every listener through
 * onEmotionPackageAdded. The emotion info carried in the notification is used when present;
 * otherwise the manager fetches it by emotionId. Unknown emotion types and any fetch or download
 * failure end the run with a log entry and no listener call.
 */
package com.lanlatix.weparty.emotion.manager

import app.log.Logger3
import emotion.data.SendEmotionNotify
import emotion.data.ServerSendEmotionNotify
import app.common.data.Result2 as DataResource

/**
 * 处理发送表情通知：获取表情并下载资源后通知监听者
 */
internal class HandleSendEmotionNotifyAction(
    private val sendEmotionNotify: ServerSendEmotionNotify,
    private val manager: EmotionManager,
    /** 是否为幸运数字表情 */
    private val isLuckyNumberEmotion: Boolean,
) {
    suspend fun run() {
        val emotionInfo = sendEmotionNotify.emotionInfo
        // Wrapping the carried info as Success lets both sources share the same when branch below.
        val result = if (emotionInfo != null) DataResource.Success(emotionInfo) else manager.fetchEmotionInfo(sendEmotionNotify.emotionId, false)
        when (result) {
            is DataResource.Success -> {
                val emotion = result.data
                if (!manager.isKnownEmotion(emotion)) {
                    Logger3.i("tag_emotion", "handleSendEmotionNotify, no support type")
                    return
                }
                val uploadResult = manager.suspendDownloadEmotion(emotion)
                if (uploadResult is DataResource.Success) {
                    val sentEmotionNotify = SendEmotionNotify(
                        sendEmotionNotify.roomId,
                        sendEmotionNotify.fromUid,
                        sendEmotionNotify.resultIndex,
                        emotion,
                        sendEmotionNotify.scene,
                        sendEmotionNotify.userInfo,
                        sendEmotionNotify.configInfo
                    ).apply {
                        // Lucky-number emotions start marked as shown and sent; all others get
                        // false for both flags.
                        shown = isLuckyNumberEmotion
                        sent = isLuckyNumberEmotion
                    }

                    manager.notifyListeners { it.onEmotionPackageAdded(sentEmotionNotify) }
                } else {
                    Logger3.e(
                        "tag_emotion",
                        "handleSendEmotionNotify, download emotionId:${sendEmotionNotify.emotionId}",
                        uploadResult
                    )
                }
            }
            is DataResource.Failure -> {
                Logger3.e("tag_emotion", "handleSendEmotionNotify, getEmotion, emotionId:${sendEmotionNotify.emotionId}", result)
            }
        }
    }
}
