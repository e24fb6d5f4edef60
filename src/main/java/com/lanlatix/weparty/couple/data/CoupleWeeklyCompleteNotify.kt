/*
 * Parcels a notice text with an optional list of ranking rewards whose entries may themselves be
 * null; Gson reads it through the extended reflective adapter factory. writeToParcel and the
 * creator must keep the same order: content, a list presence flag, the size, then per item a
 * presence flag and the item's own fields.
 */
package com.lanlatix.weparty.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Couple weekly complete notify.
 *
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleWeeklyCompleteNotify(
    @SerializedName("content") val content: String,
    @GsonNullable @SerializedName("rewardItems") val rewardItems: List<CpRankingReward?>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        // Flag 0 marks a null list, which stays distinct from an empty list (flag 1, size 0).
        if (rewardItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rewardItems.size)
            for (item in rewardItems) {
                // A null element writes only flag 0, so [a, null] becomes 1, 2, 1, a's fields, 0.
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    item.writeToParcel(out, flags)
                }
            }
        }
    }

    class CoupleWeeklyCompleteNotifyCreator : Parcelable.Creator<CoupleWeeklyCompleteNotify> {
        override fun createFromParcel(parcel: Parcel): CoupleWeeklyCompleteNotify {
            // The !! throws if content was written as null.
            val content = parcel.readString()!!
            val rewardItems = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<CpRankingReward?>(size).apply {
                    repeat(size) {
                        // Reading items through CpRankingReward.CREATOR relies on it mirroring
                        // item.writeToParcel.
                        add(if (parcel.readInt() == 0) null else CpRankingReward.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
            return CoupleWeeklyCompleteNotify(content, rewardItems)
        }

        override fun newArray(size: Int): Array<CoupleWeeklyCompleteNotify?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoupleWeeklyCompleteNotify> = CoupleWeeklyCompleteNotifyCreator()
    }
}
