/*
 * Request body that Gson serializes, carrying a uid, an integer status and a cover URL.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

data class LikePhotoReq(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("status")
    val status: Int,
    @SerializedName("coverUrl")
    val coverUrl: String
)
