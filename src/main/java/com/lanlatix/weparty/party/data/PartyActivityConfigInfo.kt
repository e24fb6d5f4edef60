/*
 * Holds one party activity's settings, which Gson reads from JSON by the serialized field names
 * and Android passes between components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same field order: an int type, two longs for startup time
 * and duration, four strings, then notifyFans as an int flag.
 */
package com.lanlatix.weparty.party.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PartyActivityConfigInfo(
    @SerializedName("activityType")
    var activityType: Int,
    @SerializedName("activityStartupTime")
    var activityStartupTime: Long,
    @SerializedName("activityDuration")
    var activityDuration: Long,
    @SerializedName("activityCover")
    var activityCover: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("topic")
    var topic: String,
    @SerializedName("banner")
    var banner: String,
    @SerializedName("notifyFans")
    var notifyFans: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel exactly, because a field moved or added on one
     * side only would shift every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(activityType)
        writeLong(activityStartupTime)
        writeLong(activityDuration)
        writeString(activityCover)
        writeString(description)
        writeString(topic)
        writeString(banner)
        // The Boolean is written as 1 for true and 0 for false.
        writeInt(if (notifyFans) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PartyActivityConfigInfo> = Creator()
    }

    class Creator : Parcelable.Creator<PartyActivityConfigInfo> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            PartyActivityConfigInfo(
                readInt(),
                readLong(),
                readLong(),
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot set to null.
         */
        override fun newArray(size: Int) = arrayOfNulls<PartyActivityConfigInfo>(size)
    }
}
