package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.youtube.data.RoomVideoPlayStatus
import com.lanlatix.weparty.module.youtube.data.YoutubeVideoData

/**
 * What the video room mode plays: the video, how far it is (seconds) and its RoomVideoPlayStatus.
 * updateTime is the local time this state was received, never sent.
 */
data class VideoInfo(
    @GsonNullable
    @SerializedName("videoData")
    val videoData: YoutubeVideoData? = null,
    @SerializedName("progress")
    val progress: Int = 0,
    @SerializedName("playStatus")
    val playStatus: Int = 0,
    @SerializedName("roomId")
    val roomId: Long = 0,
) : Parcelable {
    @Transient
    var updateTime: Long = 0

    // What the player compares when the same video comes again (YoutubePlayControlsView.playVideo).
    @SerializedName("isLive")
    var isLive: Boolean = false
    @SerializedName("isAudio")
    var isAudio: Boolean = false
    @GsonNullable
    @SerializedName("errorMsg")
    var errorMsg: String? = null

    // The second the local player stands at, once it has played (-1 before).
    @Transient
    private var currentSecond: Int = -1

    fun setCurrentSecond(second: Int) {
        currentSecond = second
    }

    /**
     * Where to start: where the local player stands when it is played again ([isPlay]), else the
     * room's progress, moved on by the time since this state came while the room plays.
     */
    fun getStartSecond(isPlay: Boolean = false): Int {
        if (isPlay && currentSecond >= 0) return currentSecond
        if (playStatus != RoomVideoPlayStatus.PLAYING.status || updateTime == 0L) return progress
        return progress + ((System.currentTimeMillis() - updateTime) / 1000).toInt()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(videoData, flags)
        dest.writeInt(progress)
        dest.writeInt(playStatus)
        dest.writeLong(roomId)
        dest.writeInt(if (isLive) 1 else 0)
        dest.writeInt(if (isAudio) 1 else 0)
        dest.writeString(errorMsg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoInfo> = object : Parcelable.Creator<VideoInfo> {
            override fun createFromParcel(parcel: Parcel): VideoInfo = VideoInfo(
                parcel.readParcelable(YoutubeVideoData::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            ).apply {
                isLive = parcel.readInt() != 0
                isAudio = parcel.readInt() != 0
                errorMsg = parcel.readString()
            }

            override fun newArray(size: Int): Array<VideoInfo?> = arrayOfNulls(size)
        }
    }
}
