/*
 * Parcelable config entry that Gson maps from configType and configValue; @Keep keeps the class
 * and its fields intact for reflection-based parsing.
 */
package com.lanlatix.weparty.moment.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CommonConfigInfo(
    @SerializedName("configType") val configType: Int,
    @SerializedName("configValue") val configValue: String,
): Parcelable
