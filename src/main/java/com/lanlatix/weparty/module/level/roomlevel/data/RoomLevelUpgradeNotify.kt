/*
 * Carries a room level-up event whose fields map to JSON keys through Gson annotations, and which
 * can also travel as a Parcel. The reward list is optional: writeToParcel emits a presence flag,
 * then a count, then each item through RoomLevelRewardItem's own writer. createFromParcel reads
 * the same sequence back, so the two methods must stay in lockstep.
 */
package com.lanlatix.weparty.module.level.roomlevel.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RoomLevelUpgradeNotify(
    @SerializedName("seqid") val seqId: Long = System.currentTimeMillis(),
    @SerializedName("uid") val uid: Long,
    @SerializedName("preLevel") val preLevel: Int,
    @SerializedName("crrLevel") val curLevel: Int,
    @SerializedName("roomId") val roomId: Long,
    @GsonNullable @SerializedName("rewardItems") val rewardItems: List<RoomLevelRewardItem>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(seqId)
        out.writeLong(uid)
        out.writeInt(preLevel)
        out.writeInt(curLevel)
        out.writeLong(roomId)
        // Flag 0 means null; flag 1 is followed by the size, so two items write 1, 2, then each
        // item's fields in turn.
        if (rewardItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rewardItems.size)
            rewardItems.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RoomLevelUpgradeNotify> {
        override fun createFromParcel(parcel: Parcel): RoomLevelUpgradeNotify {
            val seqId = parcel.readLong()
            val uid = parcel.readLong()
            val preLevel = parcel.readInt()
            val curLevel = parcel.readInt()
            val roomId = parcel.readLong()
            // Mirrors the writer. An empty list comes back as an empty list, not null, because
            // only the flag decides nullness.
            val rewardItems = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                mutableListOf<RoomLevelRewardItem>().apply {
                    repeat(size) {
                        add(RoomLevelRewardItem.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return RoomLevelUpgradeNotify(
                seqId,
                uid,
                preLevel,
                curLevel,
                roomId,
                rewardItems
            )
        }

        override fun newArray(size: Int): Array<RoomLevelUpgradeNotify?> {
            return arrayOfNulls(size)
        }
    }
}
