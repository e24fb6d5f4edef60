/*
 * Wraps one reward item as a parcelable list entry. Parcelling is handed entirely to the item's
 * own write and create methods, so this wrapper adds no bytes of its own and shares the item's
 * field order.
 */
package com.lanlatix.weparty.module.level.roomlevel.data

import android.os.Parcel
import android.os.Parcelable

data class RoomLevelListData(
    val rewardItem: RoomLevelRewardItem,
) : Parcelable, DiffableItem {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        rewardItem.writeToParcel(out, flags)
    }

    /**
     * Data-class equality, so contents match only when the wrapped reward item is equal in every
     * field.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return this == newItem
    }

    companion object CREATOR : Parcelable.Creator<RoomLevelListData> {
        override fun createFromParcel(parcel: Parcel): RoomLevelListData {
            return RoomLevelListData(
                RoomLevelRewardItem.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<RoomLevelListData?> {
            return arrayOfNulls(size)
        }
    }
}
