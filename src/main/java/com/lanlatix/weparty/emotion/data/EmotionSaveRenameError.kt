package com.lanlatix.weparty.emotion.data

import error.BaseServiceException

/**
 *@Description: 表情包重命名异常
 *
 */
public class EmotionSaveRenameError(exception: Throwable) : BaseServiceException(exception = exception) {
    /**
     * Exposes the same throwable given to the constructor as the wrapped cause.
     */
    override val exception: Throwable = exception
}
