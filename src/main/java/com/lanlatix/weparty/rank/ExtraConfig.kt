/*
 * Parcelable rank extra settings read by Gson from "time" and "jumpUrl", where jumpUrl is
 * nullable.
 */
package com.lanlatix.weparty.rank

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtraConfig(
    @SerializedName("time")
    val time:Int,
    @SerializedName("jumpUrl")
    @GsonNullable
    val jumpUrl:String?)
    :Parcelable
