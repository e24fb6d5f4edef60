/*
 * Holds one fuel contribution record that Gson fills by the serialized names, and lets it pass
 * between Android components as a Parcelable. writeToParcel and the nested creator must handle the
 * same five fields in the same order: one int for type, then four longs.
 */
package com.lanlatix.weparty.module.operation.allalix.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FuelContribution(
    /** @see FuelContributionType */
    @SerializedName("type") val type: Int,
    @SerializedName("progress") val progress: Long,
    // 统计积分
    @SerializedName("score") val score: Long,
    @SerializedName("incrTarget") val incrTarget: Long,
    @SerializedName("incrScore") val incrScore: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FuelContribution> = FuelContributionCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(type)
        out.writeLong(progress)
        out.writeLong(score)
        out.writeLong(incrTarget)
        out.writeLong(incrScore)
    }

    class FuelContributionCreator : Parcelable.Creator<FuelContribution> {
        override fun createFromParcel(parcel: Parcel): FuelContribution {
            // Fields are read by position, so this order must match writeToParcel; the int type is
            // not checked against FuelContributionType.
            return FuelContribution(parcel.readInt(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<FuelContribution?> {
            return arrayOfNulls<FuelContribution>(size)
        }
    }
}
