package com.lanlatix.weparty.log.manager

import app.common.data.Result2
import com.lanlatix.weparty.log.data.UploadLogType

/**
 * The app's log service (LogManager): uploads the log files, reports a user's logs, uploads a long
 * text as a file, and listens for the server's request to upload logs.
 */
interface StoreViewModel {
    fun registerNotify()

    suspend fun uploadLog(type: UploadLogType): Result2<String>

    suspend fun reportLog(anchorUid: Long): Result2<Any>

    suspend fun uploadLongString(fileName: String, str: String): Result2<String>
}
