/*
 * Contract for suspending lookups that return an object's upload or download URL wrapped in
 * Result2.
 */
package com.lanlatix.frame.oss

import app.common.data.Result2

interface OssUrlSource {

    suspend fun fetchUploadUrl(
        objName: String,
    ): Result2<String>

    suspend fun fetchDownloadUrl(
        objName: String,
    ): Result2<String>

}
