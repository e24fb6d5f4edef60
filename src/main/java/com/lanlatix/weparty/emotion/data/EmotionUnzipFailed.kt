package com.lanlatix.weparty.emotion.data

import error.BaseServiceException

/**
 *@Description: 表情包解压失败
 *
 */
public class EmotionUnzipFailed : BaseServiceException()
