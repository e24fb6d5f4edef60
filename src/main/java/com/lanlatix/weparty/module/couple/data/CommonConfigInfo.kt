/*
 * Gson-mapped pair of an integer configType and a string configValue, made Parcelable by
 * @Parcelize and marked @Keep.
 */
package com.lanlatix.weparty.module.couple.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CommonConfigInfo(
    @SerializedName("configType")
    val configType: Int,
    @SerializedName("configValue")
    val configValue: String
) : Parcelable
