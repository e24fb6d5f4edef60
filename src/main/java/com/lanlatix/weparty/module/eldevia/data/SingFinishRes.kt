/*
 * Holds a single id from a response, named "id" for Gson and passed through a Parcel as one long.
 */
package com.lanlatix.weparty.module.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SingFinishRes(
    @SerializedName("id") val id: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingFinishRes> {
        override fun createFromParcel(parcel: Parcel): SingFinishRes {
            // The one long written by writeToParcel is read back as the id.
            return SingFinishRes(parcel.readLong())
        }

        override fun newArray(size: Int): Array<SingFinishRes?> {
            return arrayOfNulls(size)
        }
    }
}
