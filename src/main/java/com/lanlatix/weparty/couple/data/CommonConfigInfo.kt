/*
 * Holds one typed configuration value that Gson maps from the JSON keys configType and
 * configValue, using the adapter factory named in @JsonAdapter, and that can also be passed across
 * Android Parcels.
 */
package com.lanlatix.weparty.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CommonConfigInfo(
    @SerializedName("configType")
    val configType: Int,
    @SerializedName("configValue")
    val configValue: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(configType)
        writeString(configValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonConfigInfo> = object : Parcelable.Creator<CommonConfigInfo> {
            // Must read the Int before the String to mirror writeToParcel; a null configValue in
            // the parcel fails the !! check.
            override fun createFromParcel(source: Parcel): CommonConfigInfo = CommonConfigInfo(
                source.readInt(),
                source.readString()!!
            )
            override fun newArray(size: Int): Array<CommonConfigInfo?> = arrayOfNulls(size)
        }
    }
}
