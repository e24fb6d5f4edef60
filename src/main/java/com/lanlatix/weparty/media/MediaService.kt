/*
 * Contract for finding the active channel, settling conflicts before new media starts, reporting
 * RTC types, and stopping media.
 */
package com.lanlatix.weparty.media

import app.common.data.Result2 as DataResource
import com.lanlatix.frame.media.MediaInfo as MediaInfo2

interface MediaService {
    fun getActiveId(): Long?
    suspend fun handleConflict(mediaInfo: MediaInfo2): DataResource<Any>
    fun getSupportedRtcTypes(): Byte
    suspend fun stopActiveMedia()
}
