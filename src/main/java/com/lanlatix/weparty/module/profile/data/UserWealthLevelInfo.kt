/*
 * Wealth-level signature data read by Gson and carried as a Parcelable; the signature text may be
 * absent.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class UserWealthLevelInfo(
    @SerializedName("signatureUrl")
    var signatureUrl: String,
    @GsonNullable
    @SerializedName("signature")
    var signature: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writing signatureUrl before signature must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(signatureUrl)
        out.writeString(signature)
    }

    companion object CREATOR : Parcelable.Creator<UserWealthLevelInfo> {
        override fun createFromParcel(parcel: Parcel): UserWealthLevelInfo {
            return UserWealthLevelInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserWealthLevelInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * signatureUrl is non-null when written, so the !! holds for it; signature is read without !!
     * because a null written by writeToParcel comes back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString())
}
