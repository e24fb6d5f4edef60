/*
 * Holds two optional resource URLs, one for a background and one for a foreground, read from JSON
 * through Gson and sent between components as a Parcelable. Both default to null, and
 * writeToParcel and CREATOR keep them in the same order: bgResUrl first, then fgResUrl.
 */
package com.lanlatix.weparty.module.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JaldeVikDecorateInfo(
    @SerializedName("bgResUrl")
    val bgResUrl: String? = null,
    @SerializedName("fgResUrl")
    val fgResUrl: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bgResUrl)
        out.writeString(fgResUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JaldeVikDecorateInfo> =
            object : Parcelable.Creator<JaldeVikDecorateInfo> {
                // The first readString fills bgResUrl and the second fills fgResUrl, matching the
                // write order; a null written by writeString comes back as null.
                override fun createFromParcel(source: Parcel): JaldeVikDecorateInfo =
                    JaldeVikDecorateInfo(source.readString(), source.readString())

                override fun newArray(size: Int): Array<JaldeVikDecorateInfo?> =
                    arrayOfNulls(size)
            }
    }
}
