/*
 * Paged video list response with a non-null next token and a list of YoutubeVideoData, parcelable
 * for bundles.
 */
package com.lanlatix.weparty.module.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class YoutubeVideoListRes(

    @SerializedName("nextPageToken")
    val nextPageToken: String,

    @SerializedName("videoList")
    val videoList: List<YoutubeVideoData>,
) : Parcelable
