package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * The review state of the privilege picture the user uploaded last
 * (report/getPrivilegePictureCheckResult).
 */
data class PrivilegePictureCheckResult(
    @SerializedName("status") val status: Int = 0,
)
