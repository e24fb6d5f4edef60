package com.lanlatix.weparty.operation.drarito.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One good of the new-guest gift package: its preview image and how long it lasts (seconds).
 */
@Parcelize
data class DrariToInfo(
    @SerializedName("previewUrl")
    val previewUrl: String = "",
    @SerializedName("validPeriod")
    val validPeriod: Long = 0L
) : Parcelable
