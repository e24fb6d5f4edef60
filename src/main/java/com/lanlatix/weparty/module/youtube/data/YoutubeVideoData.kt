package com.lanlatix.weparty.module.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One video of the video room's list. videoDuration is in seconds; an empty videoName shows
 * videoDesc instead.
 */
@Parcelize
data class YoutubeVideoData(
    @SerializedName("videoDuration")
    val videoDuration: Long = 0,
    @SerializedName("videoName")
    val videoName: String = "",
    @SerializedName("videoId")
    val videoId: String = "",
    @SerializedName("videoImg")
    val videoImg: String = "",
    @SerializedName("videoDesc")
    val videoDesc: String = "",
) : Parcelable
