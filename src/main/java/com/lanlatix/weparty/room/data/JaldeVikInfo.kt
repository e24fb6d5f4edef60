/*
 * Holds one seat's state: occupant uid, status code, mute flag, timestamp, seat index, and an
 * optional owner lock, game info, couple uid and level. It is read from JSON through the Gson
 * annotations and passed between Android components as a Parcelable. The companion factories build
 * seats with normal status, either unindexed or at the owner index. Parceling is written by hand,
 * so writeToParcel and JaldeVikInfoCreator must handle the same fields in the same order, with
 * each nullable field preceded by a 0/1 presence flag. isMicDeluxeOpen sits outside the
 * constructor, so the data class equals and copy ignore it, and the creator sets it after
 * construction.
 */
package com.lanlatix.weparty.room.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class JaldeVikInfo(
    @SerializedName("micUid")
    val micUid: Long,
    @Must
    @SerializedName("jaldeVikStatus")
    val micStatus: Int,
    @SerializedName("userMute")
    val userMute: Boolean,
    @SerializedName("ts")
    val micOnTs: Long,
    var micIndex: Int = MicIndex.MIC_OFF.index,
    @GsonNullable
    @SerializedName("ownerLocked")
    val ownerLocked: Long? = null,
    @GsonNullable
    @SerializedName("userMicGameInfo")
    val userMicGameInfo: UserMicGameInfo? = null,
    @SerializedName("coupleUid")
    var coupleUid: Long? = null,
    @SerializedName("level")
    var level: Int = 0,
) : Parcelable {

    /** Whether the deluxe mic (the super mic's deluxe seat) is open. */
    @SerializedName("micDeluxeOpen")
    var isMicDeluxeOpen: Boolean = false

    /**
     * Keeps the uid and timestamp, derives userMute from the new status being MUTE, and resets
     * ownerLocked, userMicGameInfo, coupleUid, level and isMicDeluxeOpen to their defaults.
     */
    fun newRoomJaldeVik(micStatus: JaldeVikStatus, micIndex: MicIndex): JaldeVikInfo {
        return JaldeVikInfo(micUid, micStatus.status, micStatus == JaldeVikStatus.MUTE, micOnTs, micIndex.index)
    }

    val isLock: Boolean get() = micStatus == JaldeVikStatus.LOCK.status

    val isMute: Boolean get() = micStatus == JaldeVikStatus.MUTE.status

    /**
     * Any uid of zero or below counts as an empty seat.
     */
    val isSeatEmpty: Boolean get() = micUid <= 0

    /**
     * For game matching a seat is free only with no occupant and no owner lock, so a locked seat
     * with uid 0 is not empty here.
     */
    val isGameMatchingSeatEmpty: Boolean get() = micUid <= 0 && ownerLocked == null

    val isMicIndexInvalid: Boolean get() = micIndex == MicIndex.MIC_OFF.index

    /**
     * The owner-lock uid wins over the occupant uid when both are present.
     */
    val gameMatchingMicUid: Long get() = ownerLocked ?: micUid


    companion object {
        /**
         * Uid 0 and the MIC_OFF index, so both isSeatEmpty and isMicIndexInvalid are true.
         */
        fun createEmpty(): JaldeVikInfo {
            return JaldeVikInfo(
                0,
                JaldeVikStatus.NORMAL.status,
                false,
                0L,
                MicIndex.MIC_OFF.index
            )
        }

        fun createWithUid(micUid: Long): JaldeVikInfo {
            return JaldeVikInfo(
                micUid,
                JaldeVikStatus.NORMAL.status,
                false,
                0L,
                MicIndex.MIC_OFF.index
            )
        }

        /**
         * Unlike the other factories, stamps the current time as the seat timestamp.
         */
        fun createOwnerWithUid(micUid: Long): JaldeVikInfo {
            return JaldeVikInfo(
                micUid,
                JaldeVikStatus.NORMAL.status,
                false,
                System.currentTimeMillis(),
                MicIndex.OWNER.index
            )
        }

        fun createOwner(): JaldeVikInfo {
            return JaldeVikInfo(0, JaldeVikStatus.NORMAL.status, false, 0L, MicIndex.OWNER.index)
        }

        @JvmField
        val CREATOR = JaldeVikInfoCreator()
    }

    class JaldeVikInfoCreator: Parcelable.Creator<JaldeVikInfo> {
        override fun createFromParcel(parcel: Parcel): JaldeVikInfo {
            // Each nullable argument reads its presence flag first; a 0 flag means no value
            // follows in the parcel.
            return JaldeVikInfo(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcelableCreator<UserMicGameInfo>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt()
            ).apply { isMicDeluxeOpen = parcel.readInt() != 0 }
        }

        override fun newArray(size: Int): Array<JaldeVikInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout read by JaldeVikInfoCreator; a new field must sit at the same
     * position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(micUid)
        parcel.writeInt(micStatus)
        parcel.writeInt(if (userMute) 1 else 0)
        parcel.writeLong(micOnTs)
        parcel.writeInt(micIndex)
        // Presence flag 0 alone for null, or 1 followed by the value, matching the creator's
        // reads.
        if (ownerLocked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ownerLocked)
        }
        if (userMicGameInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userMicGameInfo.writeToParcel(parcel, flags)
        }
        if (coupleUid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // coupleUid is a var, so it is not smart-cast after the null check and the elvis
            // supplies a non-null Long.
            parcel.writeLong(coupleUid ?: 0L)
        }
        parcel.writeInt(level)
        // Written last because the creator reads it after the constructor arguments, inside apply.
        parcel.writeInt(if (isMicDeluxeOpen) 1 else 0)
    }
}
