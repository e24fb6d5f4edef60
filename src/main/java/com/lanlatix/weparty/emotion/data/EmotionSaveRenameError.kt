/*
 * Wraps a rename failure's cause as a server error, re-exposed through exception.
 */
package com.lanlatix.weparty.emotion.data

import app.common.data.ServerError as BaseServiceException

/**
 *@Description: 表情包重命名异常
 *
 */
public class EmotionSaveRenameError(exception: Throwable) : BaseServiceException(exception = exception) {
    override val exception: Throwable = exception
}
