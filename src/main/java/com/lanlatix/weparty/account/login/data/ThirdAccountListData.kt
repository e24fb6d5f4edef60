/*
 * Holds one linked third-party account entry (tid, user profile and last login time) and flattens
 * it into a Parcel so it can pass between Android components.
 */
package com.lanlatix.weparty.account.login.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class ThirdAccountListData(
    @SerializedName("tid")
    val tid:Long,
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("latestLoginTs")
    val latestLoginTs:Long,
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order tid, userInfo, latestLoginTs must match the read order in createFromParcel,
     * or the fields are read back wrong.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(tid)
        out.writeParcelable(userInfo,flags)
        out.writeLong(latestLoginTs)
    }

    companion object CREATOR : Parcelable.Creator<ThirdAccountListData> {
        override fun createFromParcel(parcel: Parcel): ThirdAccountListData {
            // The !! throws if userInfo comes back null, because the field cannot be null.
            return ThirdAccountListData(
                parcel.readLong(),
                parcel.readParcelable<UserInfo>(ThirdAccountListData::class.java.classLoader)!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ThirdAccountListData?> {
            return arrayOfNulls(size)
        }
    }
}
