/*
 * Combines a ranking list, the viewer's own entry and a RankBoardInfo into one Gson-mapped
 * Parcelable. Writing and reading both go in the order list, own entry, board info, and each part
 * uses its own type's parcel code, so these three sections must keep this order.
 */
package com.lanlatix.weparty.module.operation.luckygameranksettlement.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserRankBoardInfo(
    @SerializedName("rankBoardList")
    val rankBoardList: List<RankBoardItem>,
    @SerializedName("selfRankInfo")
    val selfRankInfo: RankBoardItem,
    @SerializedName("rankboardInfo")
    val rankBoardInfo: RankBoardInfo
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<RankBoardItem>().apply {
            // The leading count says how many entries follow. A count of 0 gives an empty list.
            val size = parcel.readInt()
            repeat(size) {
                add(RankBoardItem.CREATOR.createFromParcel(parcel))
            }
        },
        RankBoardItem.CREATOR.createFromParcel(parcel),
        RankBoardInfo.CREATOR.createFromParcel(parcel),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rankBoardList.size)
        rankBoardList.forEach {
            it.writeToParcel(out, flags)
        }
        // Nested entries write no type marker, so the reader must call the matching CREATOR at
        // this same position.
        selfRankInfo.writeToParcel(out, flags)
        rankBoardInfo.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<UserRankBoardInfo> {
        override fun createFromParcel(parcel: Parcel): UserRankBoardInfo {
            return UserRankBoardInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserRankBoardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
