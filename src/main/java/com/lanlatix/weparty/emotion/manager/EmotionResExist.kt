/*
 * Reports an emotion resource as present only when it exists as a directory.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.frame.storage.file.WeFile

internal fun isEmotionResExist(emotionResFile: WeFile): Boolean {
    return emotionResFile.exists() && emotionResFile.isDirectory()
}
