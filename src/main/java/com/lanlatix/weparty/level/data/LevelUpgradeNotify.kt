/*
 * Carries a user's level change from preLevel to curLevel with the SVIP level, a reward flag,
 * optional UserInfo and a reward list, and round-trips through a Parcel. rewardItems sits outside
 * the constructor, so data-class equals and copy ignore it, and it is parceled last.
 */
package com.lanlatix.weparty.level.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.data.UserInfo

data class LevelUpgradeNotify(
    val uid: Long,
    val preLevel: Int,
    val curLevel: Int,
    val svipLevel: Int,
    val issueReward: Boolean,
    val userInfo: UserInfo?,
) : Parcelable {
    /** The rewards the level-up brings (the server notify's rewardItems), shown by the level-up dialog. */
    var rewardItems: List<RewardDetailData>? = null

    companion object CREATOR : Parcelable.Creator<LevelUpgradeNotify> {
        override fun createFromParcel(parcel: Parcel): LevelUpgradeNotify = parcel.run {
            // The Boolean travels as an int: writeToParcel stores 1 for true and 0 otherwise, and
            // any nonzero value read becomes true.
            LevelUpgradeNotify(readLong(), readInt(), readInt(), readInt(), readInt() != 0, readParcelable(LevelUpgradeNotify::class.java.classLoader)).apply {
                // Set after construction because it is not a constructor parameter, and read last
                // to match its position in writeToParcel.
                rewardItems = readParcelableList(ArrayList<RewardDetailData>(), RewardDetailData::class.java.classLoader)
            }
        }

        override fun newArray(size: Int): Array<LevelUpgradeNotify?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeInt(preLevel)
        dest.writeInt(curLevel)
        dest.writeInt(svipLevel)
        dest.writeInt(if (issueReward) 1 else 0)
        dest.writeParcelable(userInfo, flags)
        dest.writeParcelableList(rewardItems, flags)
    }
}
