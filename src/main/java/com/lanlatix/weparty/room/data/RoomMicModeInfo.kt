/*
 * Carries a room's mic mode, optionally with Ludo and game details, for Gson and Parcel transport;
 * gameMaxUnPrepareSecond is read from the JSON key micUserMaxUnprepareSeconds.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcelable
import com.lanlatix.weparty.data.LudoGameInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * @param ludoGameInfo Ludo相关信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class RoomMicModeInfo(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("micMode")
    val micMode: Int,
    @SerializedName("ludoGameInfo")
    val ludoGameInfo: LudoGameInfo? = null,
    @SerializedName("micUserMaxUnprepareSeconds")
    @GsonNullable
    val gameMaxUnPrepareSecond: Int? = null,
    @SerializedName("gameInfo")
    @GsonNullable
    val gameInfo: String? = null,
): Parcelable {
    companion object {
        /**
         * Both builders return the same object: only roomId and micMode are set, and ludoGameInfo,
         * gameMaxUnPrepareSecond and gameInfo stay null, so either one gives a bare request body.
         */
        @JvmStatic
        fun buildRoomMicLayoutReq(roomId: Long, micMode: Int): RoomMicModeInfo  = RoomMicModeInfo(roomId, micMode)

        @JvmStatic
        fun buildRoomMicModeReq(roomId: Long, micMode: Int): RoomMicModeInfo  = RoomMicModeInfo(roomId, micMode)
    }
}
