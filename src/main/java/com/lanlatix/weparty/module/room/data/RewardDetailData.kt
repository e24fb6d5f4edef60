package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.zalvovo.data.RewardItemData

/**
 * What the play-centre reward dialog shows (its "extra_reward_data"): the operator entry the
 * rewards come from and the reward items.
 */
data class RewardDetailData(
    val type: CalneNorOperatorType,
    val rewardList: List<RewardItemData>? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeTypedList(rewardList)
    }

    companion object CREATOR : Parcelable.Creator<RewardDetailData> {
        override fun createFromParcel(parcel: Parcel): RewardDetailData = RewardDetailData(
            CalneNorOperatorType.valueOf(parcel.readString()!!),
            parcel.createTypedArrayList(RewardItemData.CREATOR),
        )

        override fun newArray(size: Int): Array<RewardDetailData?> = arrayOfNulls(size)
    }
}
