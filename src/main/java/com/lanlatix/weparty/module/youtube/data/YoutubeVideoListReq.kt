/*
 * Request body for a paged YouTube video list query, with Gson names for each field and Parcelize
 * so it can travel in Android bundles.
 */
package com.lanlatix.weparty.module.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class YoutubeVideoListReq(
    @SerializedName("nextPageToken")
    @GsonNullable
    val nextPageToken: String?,

    @SerializedName("pageNum")
    val pageNum: Long,

    @SerializedName("keyWord")
    @GsonNullable
    val keyWord: String?,
) : Parcelable
