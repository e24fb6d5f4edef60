package com.lanlatix.weparty.emotion.data

import app.common.data.ServerError as BaseServiceException

/**
 *@Description: 表情包解压失败
 *
 */
public class EmotionUnzipFailed : BaseServiceException()
