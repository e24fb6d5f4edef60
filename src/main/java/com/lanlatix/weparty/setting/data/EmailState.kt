/*
 * Holds an email status flag and an optional account, read from JSON fields "status" and
 * "mailAccount" and passable between components as a Parcelable.
 */
package com.lanlatix.weparty.setting.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class EmailState(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("mailAccount")
    @GsonNullable
    val mailAccount: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is written as an int (1 or 0). createFromParcel reads the fields back in
        // this same order, so changing the order on either side breaks decoding.
        out.writeInt(if(status) 1 else 0)
        out.writeString(mailAccount)
    }

    companion object CREATOR : Parcelable.Creator<EmailState> {
        override fun createFromParcel(parcel: Parcel): EmailState {
            // Any nonzero int reads as true, and the account may come back null.
            return EmailState(
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EmailState?> {
            return arrayOfNulls(size)
        }
    }
}
