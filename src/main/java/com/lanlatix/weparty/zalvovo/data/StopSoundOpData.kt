/*
 * Game-to-native operation naming a sound to stop, read by Gson from "sound_name" and parcelled as
 * a single string.
 */
package com.lanlatix.weparty.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StopSoundOpData(
    @SerializedName("sound_name")
    val soundName: String
) : GameToNativeOpData(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(soundName)
    }

    companion object CREATOR : Parcelable.Creator<StopSoundOpData> {
        override fun createFromParcel(parcel: Parcel): StopSoundOpData {
            // The !! throws a NullPointerException if the Parcel holds a null string here, since
            // soundName is non-null.
            return StopSoundOpData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StopSoundOpData?> {
            return arrayOfNulls(size)
        }
    }
}
