/*
 * Acts as the MediaService for the room and call modules by asking each module's token provider,
 * in list order, for a valid token or a channel. The first provider that matches is treated as the
 * active media. handleConflict lets new media of the same type through when that type ignores
 * same-type conflicts. Otherwise it resolves the conflict and then renews the active token,
 * returning the first failure it meets.
 */
package com.lanlatix.weparty.media

import app.common.data.Result2 as DataResource
import com.lanlatix.frame.media.MediaInfo as MediaInfo2
import com.lanlatix.frame.media.MediaServiceProvider
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.weparty.module.call.CallModule
import com.lanlatix.weparty.module.room.RoomModule

class MediaManager : MediaService {

    /**
     * Order matters: RoomModule is checked before CallModule wherever the first match is taken.
     */
    private val medias = arrayListOf<MediaServiceProvider>(
        RoomModule, CallModule
    )

    override suspend fun handleConflict(mediaInfo: MediaInfo2): DataResource<Any> {
        val currentMedia = medias.firstOrNull { it.getTokenProvider().isTokenValid() == true }
        val currentMediaToken = currentMedia?.getTokenProvider()
        if(currentMediaToken != null) {
            val mediaConflictConfig = currentMediaToken.getConflictConfig()
            // E.g. active type 1 with sameTypeConflict false and incoming type 1 returns success
            // at once; incoming type 2, or sameTypeConflict true, goes on to resolve and renew.
            if(!mediaConflictConfig.sameTypeConflict && mediaInfo.mediaType == mediaConflictConfig.mediaInfo.mediaType) {
                //同类型且无需处理冲突时直接返回
                return DataResource.Success(Any())
            }
            val resolveResult = resolveConflict(mediaConflictConfig.mediaInfo, mediaInfo)
            if(resolveResult is DataResource.Failure) {
                return resolveResult
            }

            val renewResult = currentMediaToken.renewToken()
            if(renewResult is DataResource.Failure) {
                return renewResult
            }
        }
        // With no provider holding a valid token there is nothing to conflict with.
        return DataResource.Success(Any())
    }

    override fun getSupportedRtcTypes(): Byte {
        // Combines both RTC type values with bitwise OR into one byte.
        return (RtcType.AGORA_RTC.type or RtcType.T_RTC.type).toByte()
    }

    override fun getActiveId(): Long? {
        return medias.firstOrNull { it.getTokenProvider().getChannelId() != null }?.getTokenProvider()?.getChannelId()
    }

    override suspend fun stopActiveMedia() {
        // Calls requestToken on the first provider that has a channel and ignores its result.
        medias.firstOrNull { it.getTokenProvider().getChannelId() != null }?.getTokenProvider()?.requestToken()
    }

    private suspend fun resolveConflict(currentActiveMedia: MediaInfo2, targetMedia: MediaInfo2): DataResource<Any> {
        return DataResource.Success(Any())
    }

}
