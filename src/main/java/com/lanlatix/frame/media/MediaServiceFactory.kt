package com.lanlatix.frame.media

import app.rtc2.RtcTokenProvider
import mediasdk.MediaSdkPlayer

object MediaServiceFactory {
    /**
     * Calls are serialized on the factory object, yet each call still builds a new MediaService.
     * The service's effect player is the low-latency sound player's.
     */
    @Synchronized
    fun createMediaService(config: RtcTokenProvider): MediaApi {
        return MediaService(config).also { MediaSdkPlayer.effectPlayer = it }
    }
}
