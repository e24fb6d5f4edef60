/*
 * Carries a ranking notification for one region and day, with a list of user rank entries and a
 * list of TalriLixInfo entries, and moves it across an Android Parcel by hand. writeToParcel
 * writes the fields in a fixed order, and CREATOR reads them back in that same order.
 */
package com.lanlatix.weparty.operation.allalix.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.operation.allalix.data.TalriLixInfo
import com.lanlatix.weparty.module.operation.allalix.data.UserRankInfo
import com.google.gson.annotations.SerializedName

/**
 * 超级火箭排行榜数据
 */
data class AllaLixRankNotify(
    @SerializedName("region")
    val region: String,
    @SerializedName("day")
    val day: String,
    @SerializedName("userRankInfoList")
    val userRankInfoList: List<UserRankInfo>,
    @SerializedName("talriLixInfoList")
    val talriLixInfoList: List<TalriLixInfo>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes region, then day, then the user list as a count followed by its items, then the
     * TalriLixInfo list the same way; createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(region)
        out.writeString(day)
        out.writeInt(userRankInfoList.size)
        for (info in userRankInfoList) {
            out.writeParcelable(info, flags)
        }
        out.writeInt(talriLixInfoList.size)
        for (info in talriLixInfoList) {
            out.writeParcelable(info, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllaLixRankNotify> = object : Parcelable.Creator<AllaLixRankNotify> {
            override fun createFromParcel(parcel: Parcel): AllaLixRankNotify {
                // region and day are non-null properties, so writeString wrote a real string, and
                // !! holds for a parcel made by writeToParcel.
                val region = parcel.readString()!!
                val day = parcel.readString()!!
                val userRankInfoListSize = parcel.readInt()
                // The count read just before sizes the list and bounds the loop; for example, a
                // count of 3 reads three parcelables, and 0 gives an empty list.
                val userRankInfoListArray = ArrayList<UserRankInfo>(userRankInfoListSize)
                var userRankInfoListIndex = 0
                while (userRankInfoListIndex != userRankInfoListSize) {
                    // Uses this class's loader to resolve the UserRankInfo class; !! throws if an
                    // entry comes back null.
                    userRankInfoListArray.add(parcel.readParcelable(AllaLixRankNotify::class.java.classLoader)!!)
                    userRankInfoListIndex++
                }
                val talriLixInfoListSize = parcel.readInt()
                val talriLixInfoListArray = ArrayList<TalriLixInfo>(talriLixInfoListSize)
                var talriLixInfoListIndex = 0
                while (talriLixInfoListIndex != talriLixInfoListSize) {
                    // Same pattern as the user list, here resolving TalriLixInfo entries.
                    talriLixInfoListArray.add(parcel.readParcelable(AllaLixRankNotify::class.java.classLoader)!!)
                    talriLixInfoListIndex++
                }
                return AllaLixRankNotify(region, day, userRankInfoListArray, talriLixInfoListArray)
            }

            override fun newArray(size: Int): Array<AllaLixRankNotify?> {
                // Used by the framework to allocate typed arrays when unparceling arrays of this
                // class.
                return arrayOfNulls(size)
            }
        }
    }
}
