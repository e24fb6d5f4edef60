/*
 * Gson response model that pairs a user id with that user's like records.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

data class LikePhotoRecordRes(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("records")
    val records: List<UserLikeData>
)
