/*
 * Holds one reward tier of a progress activity. Gson fills it through the SerializedName keys, and
 * it moves between Android components as a Parcelable. createFromParcel must read the fields in
 * exactly the order writeToParcel writes them, including the nested RewardPackage entries.
 * ItemDiffCallback lets list diffing match tiers by id and status.
 */
package com.lanlatix.weparty.module.operation.activity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import diff.ItemDiffCallback

data class ProgressRewardInfo(
    @SerializedName("progressId")
    val progressId: Int,
    @SerializedName("chargeCoinNum")
    val chargeCoinNum: Long,
    @SerializedName("rewardPackageId")
    val rewardPackageId: Int,
    @SerializedName("rewardPackage")
    val rewardPackage: List<RewardPackage>?,
    @SerializedName("rewardStatus")
    var rewardStatus: Int
) : Parcelable, ItemDiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        // An unchecked cast, so passing any other type throws ClassCastException.
        newItem as ProgressRewardInfo
        // rewardStatus is part of identity, so a tier whose status changed is reported as a
        // different item rather than the same item.
        return this.progressId == newItem.progressId && this.rewardStatus == newItem.rewardStatus
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isTaskCompleted(): Boolean {
        // Completion is whatever statuses RewardStatus.isAvailableOrTaken accepts, so it covers
        // both claimable and already claimed tiers.
        return RewardStatus.isAvailableOrTaken(rewardStatus)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(progressId)
        out.writeLong(chargeCoinNum)
        out.writeInt(rewardPackageId)
        // A 0 or 1 flag comes before the count, so a null list and an empty list stay distinct
        // after a round trip through a Parcel.
        if (rewardPackage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rewardPackage.size)
            rewardPackage.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeInt(rewardStatus)
    }

    companion object CREATOR : Parcelable.Creator<ProgressRewardInfo> {
        override fun createFromParcel(parcel: Parcel): ProgressRewardInfo {
            val progressId = parcel.readInt()
            val chargeCoinNum = parcel.readLong()
            val rewardPackageId = parcel.readInt()
            var rewardPackage: ArrayList<RewardPackage>? = null
            // A nonzero flag means a list follows. The size is read next, then that many
            // RewardPackage entries.
            if (parcel.readInt() != 0) {
                rewardPackage = arrayListOf()
                val size = parcel.readInt()
                repeat(size) {
                    rewardPackage.add(RewardPackage.createFromParcel(parcel))
                }
            }
            // The status is written last, after the nested entries, so it is read last.
            val rewardStatus = parcel.readInt()
            return ProgressRewardInfo(
                progressId,
                chargeCoinNum,
                rewardPackageId,
                rewardPackage,
                rewardStatus
            )
        }

        override fun newArray(size: Int): Array<ProgressRewardInfo?> {
            return arrayOfNulls(size)
        }

    }
}
