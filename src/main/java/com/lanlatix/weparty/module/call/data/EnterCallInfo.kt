/*
 * Carries the room, the peer and the entry source for joining a call, plus optional reward terms.
 * It writes these to a Parcel in the same order that ParcelCreator reads them back.
 */
package com.lanlatix.weparty.module.call.data

import android.os.Parcel
import android.os.Parcelable

data class EnterCallInfo(
    val roomId: Long,
    val peerUid: Long,
    val from: JoinCallFrom,
    val rewardInfo: RewardInfo? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(roomId)
            writeLong(peerUid)
            // The enum is stored by name. If the name is not a JoinCallFrom constant on read,
            // valueOf throws.
            writeString(from.name)
            // A 0 or 1 int flag comes before the reward, so the reader knows whether RewardInfo
            // fields follow.
            if (rewardInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                rewardInfo.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterCallInfo> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<EnterCallInfo> {
        override fun createFromParcel(parcel: Parcel): EnterCallInfo = with(parcel) {
            // Reads must follow the write order exactly: two longs, the enum name, the flag, and
            // then the nested reward.
            return EnterCallInfo(
                roomId = readLong(),
                peerUid = readLong(),
                from = JoinCallFrom.valueOf(readString()!!),
                rewardInfo = if (readInt() == 0) null else RewardInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<EnterCallInfo?> = arrayOfNulls(size)
    }
}
