/*
 * Gson fills the fields from JSON, and the parcel code is written by hand. writeToParcel and
 * createFromParcel must use the same field order, and each item's five fields must keep the same
 * order too. A change to RewardItem's fields needs matching changes in both places.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One detail of a game activity reward (GameActivityRewardInfo.detailList): whether it was
 * received (GameActivityRewardInfo.STATUS_*) and the rewards it holds.
 */
data class RewardDetailSource(
    @SerializedName("receiveStatus")
    var receiveStatus: Int = 0,
    @SerializedName("rewardItemList")
    val rewardItemList: List<RewardItem>? = null,
) : Parcelable {

    /** A reward: its resource (type, name as JSON by language, image), count and value. */
    data class RewardItem(
        @SerializedName("rewardResourceUrl")
        val rewardResourceUrl: String? = null,
        @SerializedName("num")
        val num: Int = 0,
        @SerializedName("rewardResourceType")
        val rewardResourceType: Int = 0,
        @SerializedName("rewardResourceName")
        val rewardResourceName: String? = null,
        @SerializedName("rewardValue")
        val rewardValue: Int = 0,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(receiveStatus)
        val items = rewardItemList
        // Writes -1 for a null list so that it reads back as null, while an empty list writes 0
        // and reads back empty.
        out.writeInt(items?.size ?: -1)
        items?.forEach {
            out.writeString(it.rewardResourceUrl)
            out.writeInt(it.num)
            out.writeInt(it.rewardResourceType)
            out.writeString(it.rewardResourceName)
            out.writeInt(it.rewardValue)
        }
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Android looks up to rebuild
     * a parcelled object.
     */
    companion object CREATOR : Parcelable.Creator<RewardDetailSource> {
        override fun createFromParcel(parcel: Parcel): RewardDetailSource {
            val receiveStatus = parcel.readInt()
            val size = parcel.readInt()
            // Kotlin evaluates arguments left to right, so the reads run in the same order as the
            // writes: url, num, type, name, value.
            val items = if (size < 0) null else List(size) {
                RewardItem(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt())
            }
            return RewardDetailSource(receiveStatus, items)
        }

        override fun newArray(size: Int): Array<RewardDetailSource?> = arrayOfNulls(size)
    }
}
