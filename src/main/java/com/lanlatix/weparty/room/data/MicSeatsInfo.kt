/*
 * Snapshot of a room's seats: seat entries keyed by integer index, a version number, mode info
 * keyed by string, the owner's mute flag, whether the owner sits on the owner seat, and the
 * current game. It is parsed from JSON through the Gson annotations and parcelled by hand.
 * writeToParcel writes each map as its size followed by key-value pairs, and MicSeatsInfoCreator
 * reads them back in the same order into LinkedHashMaps, which keep the written order.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.util.LinkedHashMap
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatsInfo(
    @Must
    @SerializedName("micInfos")
    val micInfo: Map<Int, JaldeVikInfo>,
    @SerializedName("micVersion")
    @Must
    val micVersion: Long,
    @SerializedName("micModeInfo")
    val micModeInfo: Map<String, RoomMicModeInfo>,
    @SerializedName("ownerMuteMic")
    val ownerMuteMic: Boolean = false,
    @GsonNullable
    @SerializedName("roomOwnerInOwnerMic")
    val roomOwnerInOwnerMic: Boolean? = null,
    // The game the room is playing, if any (the room game controller reads it from each push).
    @GsonNullable
    @SerializedName("roomGameInfo")
    val roomGameInfo: RoomGameInfo? = null,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = MicSeatsInfoCreator()
    }

    class MicSeatsInfoCreator: Parcelable.Creator<MicSeatsInfo> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MicSeatsInfo {
            // The count written first tells how many key-value pairs follow, so repeat reads
            // exactly that many.
            val micInfoSize = parcel.readInt()
            // Entries are stored as read, nulls included
            val micInfo = LinkedHashMap<Int, JaldeVikInfo?>(micInfoSize)
            repeat(micInfoSize) {
                micInfo[parcel.readInt()] = parcel.readParcelable(MicSeatsInfo::class.java.classLoader)
            }
            // The version sits between the two maps because writeToParcel writes it there.
            val micVersion = parcel.readLong()
            val micModeInfoSize = parcel.readInt()
            val micModeInfo = LinkedHashMap<String?, RoomMicModeInfo?>(micModeInfoSize)
            repeat(micModeInfoSize) {
                micModeInfo[parcel.readString()] = parcel.readParcelable(MicSeatsInfo::class.java.classLoader)
            }
            val ownerMuteMic = parcel.readInt() != 0
            // Two ints encode the nullable Boolean: 0 means null, and otherwise a second int holds
            // it, so true is written as 1 then 1.
            val roomOwnerInOwnerMic = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val roomGameInfo = parcel.readParcelable<RoomGameInfo>(MicSeatsInfo::class.java.classLoader)
            // The casts change only the static type; the map contents are not checked.
            return MicSeatsInfo(
                micInfo as Map<Int, JaldeVikInfo>,
                micVersion,
                micModeInfo as Map<String, RoomMicModeInfo>,
                ownerMuteMic,
                roomOwnerInOwnerMic,
                roomGameInfo
            )
        }

        override fun newArray(size: Int): Array<MicSeatsInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each seat entry is written as its int key followed by the parcelled JaldeVikInfo.
        parcel.writeInt(micInfo.size)
        micInfo.forEach { (key, value) ->
            parcel.writeInt(key)
            parcel.writeParcelable(value, flags)
        }
        parcel.writeLong(micVersion)
        parcel.writeInt(micModeInfo.size)
        micModeInfo.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeParcelable(value, flags)
        }
        parcel.writeInt(if (ownerMuteMic) 1 else 0)
        if (roomOwnerInOwnerMic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (roomOwnerInOwnerMic) 1 else 0)
        }
        // writeParcelable accepts a null roomGameInfo, and readParcelable in the creator gives it
        // back as null.
        parcel.writeParcelable(roomGameInfo, flags)
    }
}
