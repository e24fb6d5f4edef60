/*
 * Carries a login response that Gson fills from JSON keys, including the lowercase key seqid, and
 * lets it travel in a Parcel. The Parcel path writes and reads six fields in one fixed order. That
 * order is: long, two strings, a UserInfo parcelable, a string, and a long. Any field added or
 * reordered must change both sides together.
 */
package com.lanlatix.weparty.account.login.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class LoginResult(
    @SerializedName("seqid")
    val seqId: Long = 0L,
    @SerializedName("token")
    val token: String,
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("expire")
    val expire: Long
) : Parcelable {

    /**
     * The Kotlin default of 0L for seqId is never used here, because the long is always read from
     * the Parcel. The nested UserInfo is unpacked with LoginResult's class loader, and a null
     * result makes the force-unwrap throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(LoginResult::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(seqId)
        parcel.writeString(token)
        parcel.writeString(refreshToken)
        parcel.writeParcelable(userInfo, flags)
        parcel.writeString(reason)
        parcel.writeLong(expire)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginResult> {
        override fun createFromParcel(parcel: Parcel): LoginResult {
            return LoginResult(parcel)
        }

        override fun newArray(size: Int): Array<LoginResult?> {
            return arrayOfNulls(size)
        }
    }
}
