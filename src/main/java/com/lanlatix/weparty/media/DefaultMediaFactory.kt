/*
 * Builds a placeholder token provider for when no real media module is available. It reports no
 * channel and an invalid token, fails every token request and renewal with AABModuleNotInitError,
 * and gives an UNKNOWN-type conflict config with sameTypeConflict false.
 */
package com.lanlatix.weparty.media

import app.common.data.Result2 as DataResource
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo
import com.lanlatix.frame.media.MediaTokenProvider

fun createNoopMedia(): MediaTokenProvider {
    return object : MediaTokenProvider {
        /**
         * A null channel makes MediaManager's getActiveId and stopActiveMedia pass over a
         * provider.
         */
        override fun getChannelId(): Long? {
            return null
        }

        override suspend fun requestToken(): DataResource<Any> {
            return DataResource.Failure(AABModuleNotInitError())
        }

        /**
         * A provider reporting false is never taken as the current media in
         * MediaManager.handleConflict.
         */
        override suspend fun isTokenValid(): Boolean {
            return false
        }

        override fun getConflictConfig(): MediaConflictConfig =
            MediaConflictConfig(MediaInfo(MediaType.UNKNOWN.type, ""), false)

        override suspend fun renewToken(): DataResource<Any> {
            return DataResource.Failure(AABModuleNotInitError())
        }
    }
}
