/*
 * Packs what is needed to enter a call, namely the room, peer, entry point and optional reward,
 * into an Android Parcel. The write and read sides must keep the same field order: two longs, the
 * enum name, then the reward flag and its fields.
 */
package com.lanlatix.weparty.call.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.call.data.JoinCallFrom

data class EnterCallInfo(
    val roomId: Long, // 拨打房间ID
    val peerUid: Long,
    val from: JoinCallFrom, // 入口
    val rewardInfo: RewardInfo? = null,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomId)
        parcel.writeLong(peerUid)
        parcel.writeString(from.name)
        // A 0 or 1 marker comes before the optional reward so the reader knows whether nested
        // reward fields follow.
        if (rewardInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rewardInfo.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<EnterCallInfo> {
        override fun createFromParcel(parcel: Parcel): EnterCallInfo {
            // valueOf throws if the stored name matches no current JoinCallFrom constant.
            return EnterCallInfo(parcel.readLong(), parcel.readLong(), JoinCallFrom.valueOf(parcel.readString()!!), if (parcel.readInt() == 0) null else RewardInfo.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<EnterCallInfo?> {
            return arrayOfNulls(size)
        }
    }

}
