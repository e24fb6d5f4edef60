package com.lanlatix.weparty.emotion.data

import errors.BaseServiceException

/**
 * Holds no data; the exception type alone signals this condition.
 */
class EmotionLocalEmotionsEmptyError : BaseServiceException()
