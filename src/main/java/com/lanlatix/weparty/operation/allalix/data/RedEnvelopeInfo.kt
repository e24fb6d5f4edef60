/*
 * Holds an envelope index and an optional coin amount so they can be passed between Android
 * components in a Parcel.
 */
package com.lanlatix.weparty.operation.allalix.data

import android.os.Parcel
import android.os.Parcelable

/**
 * index falls back to -1 when not supplied.
 */
data class RedEnvelopeInfo(
    val index: Int = -1,
    var coin: Long? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        // A 0/1 flag comes before the coin so null survives the trip; createFromParcel reads this
        // flag and reads the long only when the flag is non-zero.
        parcel.writeInt(if (coin == null) 0 else 1)
        coin?.let { parcel.writeLong(it) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedEnvelopeInfo> =
            object : Parcelable.Creator<RedEnvelopeInfo> {
                override fun createFromParcel(parcel: Parcel): RedEnvelopeInfo =
                    RedEnvelopeInfo(
                        parcel.readInt(),
                        parcel.readInt().let { if (it == 0) null else parcel.readLong() }
                    )

                override fun newArray(size: Int): Array<RedEnvelopeInfo?> =
                    arrayOfNulls(size)
            }
    }
}
