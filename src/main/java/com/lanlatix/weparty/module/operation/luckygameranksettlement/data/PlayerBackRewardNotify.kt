/*
 * Bundles a user id with that user's reward items for Parcel transfer: the id as a long, then the
 * item count, then each item inline through PlayerBackRewardItem's own writer, all read back in
 * that sequence.
 */
package com.lanlatix.weparty.module.operation.luckygameranksettlement.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerBackRewardNotify(
    @SerializedName("userId") val uid: Long,
    @SerializedName("rewardItems") val rewardItems: List<PlayerBackRewardItem>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeInt(rewardItems.size)
        // Items are written without a class header, so the reader must call
        // PlayerBackRewardItem.CREATOR directly rather than a generic Parcelable read.
        for (item in rewardItems) {
            item.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayerBackRewardNotify> {
        override fun createFromParcel(`in`: Parcel): PlayerBackRewardNotify {
            val uid = `in`.readLong()
            // The count drives both preallocation and the loop; an empty list writes 0 and reads
            // back as an empty list.
            val size = `in`.readInt()
            val items = ArrayList<PlayerBackRewardItem>(size)
            repeat(size) {
                items.add(PlayerBackRewardItem.CREATOR.createFromParcel(`in`))
            }
            return PlayerBackRewardNotify(uid = uid, rewardItems = items)
        }

        override fun newArray(size: Int): Array<PlayerBackRewardNotify?> = arrayOfNulls(size)
    }
}
