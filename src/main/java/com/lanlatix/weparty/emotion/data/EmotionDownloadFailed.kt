package com.lanlatix.weparty.emotion.data

import errors.BaseServiceException

/**
 * Carries no fields or message, so callers can identify it only by type.
 */
class EmotionDownloadFailed : BaseServiceException()
