/*
 * Resolves where an emotion's animation resource lives on disk. A custom emotion returns its
 * package URL directly. Other emotions get their resource directory from the manager, which must
 * not be null or empty. The type-specific file name is then appended, and the path is returned
 * only if that file exists; otherwise the result is null.
 */
package com.lanlatix.weparty.emotion.manager

import app.log.Logger3
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.util.isFileExistsByPath
import com.lanlatix.weparty.emotion.data.EmotionInfo
import java.io.File

/**
 * 获取表情动画资源路径任务
 *
 */
class EmotionAnimationResPathTask(
    private val emotionInfo: EmotionInfo,
    private val manager: EmotionManager
) {

    fun run(): String? {
        if (emotionInfo.isCustomEmotion) {
            return emotionInfo.packageUrl
        }
        val emotionResFile = manager.getEmotionResPath(emotionInfo)
        val file = getStorageService().fileStorage.getFile(emotionResFile)
        // A null or empty result from use() on the directory counts as no resources present, so no
        // file path is built.
        if (file.use().isNullOrEmpty()) {
            Logger3.info("tag_emotion", "getEmotionAnimationResultPath, no exist, emotionResFile:$emotionResFile")
            return null
        }
        val resPath = emotionResFile + File.separator + manager.getEmotionFileName(emotionInfo.type)
        if (isFileExistsByPath(resPath)) {
            return resPath
        }
        // The directory lacks the expected file, so it is removed before null is returned.
        file.delete()
        Logger3.info("tag_emotion", "getEmotionAnimationResPath, no exist, resPath:$resPath")
        return null
    }
}
