/*
 * Finishes an emotion download by having the manager unzip the downloaded archive for that
 * emotion. The outcome goes to one of two callbacks: success receives the resource path string,
 * and failed receives the server error. Either callback may be null, and that outcome is then
 * silently dropped.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.data.Result2
import app.common.data.ServerError
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.emotion.data.EmotionInfo

/**
 * 表情下载完成回调
 *
 */
class EmotionDownloadFinishedCallback(
    private val manager: EmotionManager,
    private val emotionInfo: EmotionInfo,
    private val zipFile: WeFile,
    private val success: ((resPath: String) -> Unit)?,
    private val failed: ((ServerError) -> Unit)?
) {

    fun run() {
        when (val result = manager.unzipEmotion(emotionInfo, zipFile)) {
            is Result2.Success -> success?.invoke(result.data)
            is Result2.Failure -> failed?.invoke(result.error)
        }
    }
}
