package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * How many free uploads of a dynamic (GIF) picture the user has left
 * (report/getLeftFreeTimeForUploadDynamicPicture).
 */
data class GifAvatarFreeInfo(
    @SerializedName("leftFreeTime") val leftFreeTime: Int = 0,
)
