/*
 * Carries an email verification result whose fields Gson fills from the JSON keys seqId,
 * mailAccount, verifyCode and tempToken, and lets it cross process or component boundaries in a
 * Parcel. Parcel reads are positional, so writeToParcel and the Parcel constructor must keep the
 * same field order: one long, then three strings.
 */
package com.lanlatix.weparty.account.login.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmailCodeResult(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("mailAccount")
    val mailAccount: String,
    @SerializedName("verifyCode")
    val verifyCode: String,
    @SerializedName("tempToken")
    val tempToken: String
) : Parcelable {

    /**
     * Each string read is force-unwrapped, so a Parcel that holds a null string in one of these
     * slots throws NullPointerException instead of building the object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(seqId)
        parcel.writeString(mailAccount)
        parcel.writeString(verifyCode)
        parcel.writeString(tempToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances from a Parcel, so the
     * name must stay as it is.
     */
    companion object CREATOR : Parcelable.Creator<EmailCodeResult> {
        override fun createFromParcel(parcel: Parcel): EmailCodeResult {
            return EmailCodeResult(parcel)
        }

        override fun newArray(size: Int): Array<EmailCodeResult?> {
            return arrayOfNulls(size)
        }
    }
}
