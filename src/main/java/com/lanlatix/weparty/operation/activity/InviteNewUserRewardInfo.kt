/*
 * Carries a background URL and a reward item list parsed from JSON by Gson, with both fields
 * marked @Must, and moves them through Android Parcels. The list is written as a count followed by
 * each item via writeParcelable. The creator reads the URL, then the count, then that many items,
 * in the same order.
 */
package com.lanlatix.weparty.operation.activity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class InviteNewUserRewardInfo(
    @Must
    @SerializedName("backgroundUrl")
    val backgroundUrl: String,
    @Must
    @SerializedName("itemList")
    val itemList: List<RewardDetailData>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundUrl)
        out.writeInt(itemList.size)
        for (item in itemList) {
            // writeParcelable stores each item's class name before its contents, which is why the
            // reader has to supply a class loader.
            out.writeParcelable(item, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteNewUserRewardInfo> = InviteNewUserRewardInfoCreator()
    }

    class InviteNewUserRewardInfoCreator : Parcelable.Creator<InviteNewUserRewardInfo> {
        override fun createFromParcel(parcel: Parcel): InviteNewUserRewardInfo {
            return InviteNewUserRewardInfo(
                parcel.readString()!!,
                List(parcel.readInt()) {
                    // Uses this class's class loader to resolve the class name stored in front of
                    // each item.
                    parcel.readParcelable<RewardDetailData?>(
                        InviteNewUserRewardInfo::class.java.classLoader
                    )
                } as List<RewardDetailData>
            )
        }

        override fun newArray(size: Int): Array<InviteNewUserRewardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
