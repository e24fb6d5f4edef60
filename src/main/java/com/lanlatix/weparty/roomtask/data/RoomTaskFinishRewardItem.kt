/*
 * Describes one reward shown for a finished task: image URL, count and description, all kept as
 * strings from JSON and parcelled as three strings in a fixed order. createFromParcel must read
 * them in the order they are written, or the values land in the wrong fields.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomTaskFinishRewardItem(
    @SerializedName("rewardImgUrl")
    val rewardImg: String,
    @SerializedName("rewardCount")
    val rewardCount: String,
    @SerializedName("rewardDesc")
    val rewardDesc: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rewardImg)
        out.writeString(rewardCount)
        out.writeString(rewardDesc)
    }

    class RoomTaskFinishRewardItemCreator : Parcelable.Creator<RoomTaskFinishRewardItem> {

        override fun createFromParcel(parcel: Parcel): RoomTaskFinishRewardItem {
            // Every field is non-null, so a null read means a mismatched parcel and the !! throws
            // a NullPointerException.
            val rewardImg = parcel.readString()!!
            val rewardCount = parcel.readString()!!
            val rewardDesc = parcel.readString()!!
            return RoomTaskFinishRewardItem(rewardImg, rewardCount, rewardDesc)
        }

        override fun newArray(size: Int): Array<RoomTaskFinishRewardItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomTaskFinishRewardItem> = RoomTaskFinishRewardItemCreator()
    }
}
