/*
 * Carries a room's mic mode setting with optional extras, read from JSON through the Gson field
 * names and sent between components as a Parcelable. The companion builds request objects: layout
 * requests carry only the room id and mode, while mode requests add an empty VideoInfo for the
 * video room or a LuckyGameInfo for the lucky game room. writeToParcel and createFromParcel must
 * keep the same field order, and each nullable field other than the string is preceded by a 0 or 1
 * flag.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RoomMicModeInfo(
    @SerializedName(value = "roomId")
    val roomId: Long,
    @SerializedName(value = "micMode")
    val micMode: Int,
    @GsonNullable
    @SerializedName(value = "micUserMaxUnprepareSeconds")
    val gameMaxUnPrepareSecond: Int? = null,
    @GsonNullable
    @SerializedName(value = "gameInfo")
    val gameInfo: String? = null,
    @GsonNullable
    @SerializedName(value = "videoInfo")
    val videoInfo: VideoInfo? = null,
    @GsonNullable
    @SerializedName(value = "probabilityGameInfo")
    val luckyGameInfo: LuckyGameInfo? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomMicModeInfo> = object : Parcelable.Creator<RoomMicModeInfo> {
            override fun createFromParcel(parcel: Parcel): RoomMicModeInfo {
                return RoomMicModeInfo(
                    roomId = parcel.readLong(),
                    micMode = parcel.readInt(),
                    gameMaxUnPrepareSecond = if (parcel.readInt() == 0) null else parcel.readInt(),
                    gameInfo = parcel.readString(),
                    videoInfo = parcel.readInt().takeIf { it != 0 }?.let { VideoInfo.CREATOR.createFromParcel(parcel) },
                    luckyGameInfo = parcel.readInt().takeIf { it != 0 }?.let { LuckyGameInfo.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<RoomMicModeInfo?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun buildRoomMicLayoutReq(roomId: Long, micMode: Int): RoomMicModeInfo {
            return RoomMicModeInfo(roomId, micMode)
        }

        @JvmStatic
        fun buildRoomMicModeReq(roomId: Long, micMode: Int, gameType: Int?): RoomMicModeInfo {
            return when {
                micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId -> {
                    RoomMicModeInfo(roomId, micMode, videoInfo = VideoInfo(null))
                }

                // Without a gameType the lucky game mode falls to the else branch and is sent with
                // no LuckyGameInfo.
                micMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM.modeId && gameType != null -> {
                    RoomMicModeInfo(roomId, micMode, luckyGameInfo = LuckyGameInfo(gameType))
                }

                else -> RoomMicModeInfo(roomId, micMode)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(roomId)
        dest.writeInt(micMode)
        if (gameMaxUnPrepareSecond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gameMaxUnPrepareSecond)
        }
        // writeString accepts null itself, so gameInfo needs no separate flag, unlike the fields
        // around it.
        dest.writeString(gameInfo)
        if (videoInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            videoInfo.writeToParcel(dest, flags)
        }
        if (luckyGameInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            luckyGameInfo.writeToParcel(dest, flags)
        }
    }
}
