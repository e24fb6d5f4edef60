/*
 * Pairs a tid with a UserInfo and a last-used flag for an account list, and lets the pair travel
 * in a Parcel. Writing and reading follow the same order: long, parcelable, int. The two
 * comparison methods split identity from content. Identity is tid alone. Content also compares
 * userInfo through userInfoEquals and the flag. This lets a list diff tell a moved or updated row
 * from a different account.
 */
package com.lanlatix.weparty.account.login.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.userInfoEquals

data class FBAccountListData(
    val tid: Long,
    val userInfo: UserInfo,
    val isLastUsedAccount: Boolean = false
) : Parcelable {

    /**
     * The flag comes back as true for any nonzero int, matching writeToParcel's 1 for true and 0
     * for false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(FBAccountListData::class.java.classLoader)!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(tid)
        parcel.writeParcelable(userInfo, flags)
        parcel.writeInt(if (isLastUsedAccount) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FBAccountListData> {
        override fun createFromParcel(parcel: Parcel): FBAccountListData {
            return FBAccountListData(parcel)
        }

        override fun newArray(size: Int): Array<FBAccountListData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Items are identified by tid alone, so a change to any other field is the same item updated.
     */
    fun areItemsTheSame(newItem: FBAccountListData): Boolean {
        return this.tid == newItem.tid
    }

    /**
     * The && chain short-circuits, so userInfoEquals runs only when tids match and the flag is
     * checked last.
     */
    fun areContentsTheSame(newItem: FBAccountListData): Boolean {
        return this.tid == newItem.tid &&
                this.userInfo.userInfoEquals(newItem.userInfo) &&
                this.isLastUsedAccount == newItem.isLastUsedAccount
    }
}
