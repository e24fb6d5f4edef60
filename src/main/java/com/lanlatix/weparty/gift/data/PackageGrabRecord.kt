/*
 * Describes one grab from a packet: which packet was grabbed, who grabbed it, what reward they got
 * and when, filled from JSON by Gson and Parcelable for Android transfer. Several JSON keys differ
 * from the property names, e.g. grabNick fills grabName, grabUrlImg fills grabAvatar and grabCoin
 * fills grabbedValue. writeToParcel and createFromParcel share one fixed sequence of ten values,
 * so a new field has to go in at the same position in both.
 */
package com.lanlatix.weparty.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PackageGrabRecord(
    @SerializedName("packetId")
    val packetId: String,
    @SerializedName("grabId")
    val grabId: String,
    @SerializedName("grabUid")
    val grabUid: Long,
    @SerializedName("grabNick")
    var grabName: String = "",
    @SerializedName("grabUrlImg")
    var grabAvatar: String = "",
    @SerializedName("grabCoin")
    val grabbedValue: Int,
    @SerializedName("grabTime")
    val grabTime: Long,
    @SerializedName("rewardType")
    val rewardType: String,
    @SerializedName("rewardImg")
    var rewardImageUrl: String,
    @SerializedName("redPacketTime")
    val packetTime: Long
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packetId)
        out.writeString(grabId)
        out.writeLong(grabUid)
        out.writeString(grabName)
        out.writeString(grabAvatar)
        out.writeInt(grabbedValue)
        out.writeLong(grabTime)
        out.writeString(rewardType)
        out.writeString(rewardImageUrl)
        out.writeLong(packetTime)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PackageGrabRecord> {
            override fun createFromParcel(parcel: Parcel): PackageGrabRecord {
                // Every readString result is forced non-null, so a null string in any text slot
                // throws. The grabName and grabAvatar defaults do not apply here, because every
                // argument is passed by position.
                return PackageGrabRecord(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong())
            }

            override fun newArray(size: Int): Array<PackageGrabRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
