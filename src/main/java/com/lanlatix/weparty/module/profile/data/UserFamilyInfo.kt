/*
 * Carries a user's family from the profile JSON through Gson, and across a parcel through an
 * explicit Parcelable. writeToParcel and createFromParcel must keep the same field order, because
 * the parcel holds its values without names.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The family a user belongs to, as the profile carries it.
 */
data class UserFamilyInfo(
    @SerializedName("familyId")
    val familyId: Long = 0,
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("coverUrl")
    val coverUrl: String = "",
    @SerializedName("memberNum")
    val memberNum: Int = 0,
    @SerializedName("memberLimit")
    val memberLimit: Int = 0,
    @SerializedName("tag")
    val tag: String = "",
    @SerializedName("lastSeasonRanking")
    val lastSeasonRanking: Int = 0,
    @SerializedName("familyLevel")
    val familyLevel: Int = 0,
) : Parcelable {

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(familyId)
        out.writeLong(uid)
        out.writeString(name)
        out.writeString(coverUrl)
        out.writeInt(memberNum)
        out.writeInt(memberLimit)
        out.writeString(tag)
        out.writeInt(lastSeasonRanking)
        out.writeInt(familyLevel)
    }

    companion object CREATOR : Parcelable.Creator<UserFamilyInfo> {
        /**
         * Reads in the order they were written: two longs, two strings, two ints, a string, then
         * two ints. A null string comes back empty, so a missing name, cover or tag reads as an
         * empty string.
         */
        override fun createFromParcel(parcel: Parcel) = UserFamilyInfo(
            parcel.readLong(), parcel.readLong(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
            parcel.readInt(), parcel.readInt(), parcel.readString().orEmpty(), parcel.readInt(), parcel.readInt()
        )

        override fun newArray(size: Int): Array<UserFamilyInfo?> = arrayOfNulls(size)
    }
}
