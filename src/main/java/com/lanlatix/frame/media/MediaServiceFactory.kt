package com.lanlatix.frame.media

import app.rtc2.RtcTokenProvider

object MediaServiceFactory {
    /**
     * Calls are serialized on the factory object, yet each call still builds a new MediaService.
     */
    @Synchronized
    fun createMediaService(config: RtcTokenProvider): MediaApi {
        return MediaService(config)
    }
}
