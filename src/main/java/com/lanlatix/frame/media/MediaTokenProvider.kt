/*
 * Supplies channel id and conflict config, and suspending token validity checks, renewals and
 * requests.
 */
package com.lanlatix.frame.media

import app.common.data.Result2

interface MediaTokenProvider {
    fun getChannelId(): Long?

    fun getConflictConfig(): MediaConflictConfig

    suspend fun isTokenValid(): Boolean

    suspend fun renewToken(): Result2<Any>

    suspend fun requestToken(): Result2<Any>
}
