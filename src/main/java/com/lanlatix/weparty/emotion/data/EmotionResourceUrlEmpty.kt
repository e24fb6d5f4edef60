package com.lanlatix.weparty.emotion.data

import errors.BaseServiceException

/**
 * Holds no data; only its type distinguishes this failure.
 */
class EmotionResourceUrlEmpty : BaseServiceException()
