/*
 * Game-to-native operation requesting a vibration for duration, read by Gson from "duration" and
 * parcelled as one long.
 */
package com.lanlatix.weparty.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VibrateOpData(
    @SerializedName("duration")
    val duration: Long
) : GameToNativeOpData(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(duration)
    }

    companion object CREATOR : Parcelable.Creator<VibrateOpData> {
        override fun createFromParcel(parcel: Parcel): VibrateOpData {
            // Read as a long to match writeLong; the value passes through unchanged, with no unit
            // conversion.
            return VibrateOpData(parcel.readLong())
        }

        override fun newArray(size: Int): Array<VibrateOpData?> {
            return arrayOfNulls(size)
        }
    }
}
