/*
 * Holds one user's profile fields as read from JSON by Gson, which maps each key named in
 * @SerializedName onto the matching constructor property, and lets the object travel in a Parcel
 * between Android components. writeToParcel and createFromParcel must handle the same seventeen
 * values in the same order with the same types, since a Parcel carries no field names; adding or
 * moving a property means changing both.
 */
package com.lanlatix.weparty.module.operation.activity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MyProgressObjectInfo(
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("birthday")
    val birthday: Long,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("profile")
    val profile: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("flag")
    val flag: String,
    @SerializedName("photoWall")
    val photoWall: String,
    @SerializedName("role")
    val role: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("robotStatus")
    val robotStatus: Int,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("showNewTag")
    val showNewTag: Boolean,
    @SerializedName("registerTs")
    val registerTs: Long,
    @SerializedName("personalCover")
    val personalCover: String,
    @SerializedName("status")
    val status: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uid)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeLong(birthday)
        parcel.writeInt(gender)
        parcel.writeString(profile)
        parcel.writeString(country)
        parcel.writeString(flag)
        parcel.writeString(photoWall)
        parcel.writeInt(role)
        parcel.writeInt(level)
        parcel.writeInt(robotStatus)
        parcel.writeString(channel)
        // Stores the Boolean as an Int, 1 for true and 0 for false; createFromParcel turns any
        // nonzero Int back into true.
        parcel.writeInt(if (showNewTag) 1 else 0)
        parcel.writeLong(registerTs)
        parcel.writeString(personalCover)
        parcel.writeInt(status)
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when rebuilding this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MyProgressObjectInfo> {
        override fun createFromParcel(parcel: Parcel): MyProgressObjectInfo {
            // Reads values back in the exact order writeToParcel wrote them; each readString()!!
            // throws if a string slot held null.
            return MyProgressObjectInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MyProgressObjectInfo?> {
            return arrayOfNulls(size)
        }
    }
}
