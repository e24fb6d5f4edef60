/*
 * Describes a user entry with a uid, a name, an optional avatar and five optional numeric stats.
 * Gson maps it from JSON using the serialized names, and it can be passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel work as a pair: both must
 * handle the fields in the same order. Each nullable Long is sent as a 0/1 flag, followed by the
 * value only when it is present.
 */
package com.lanlatix.weparty.operation.allalix.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RedEnvelopeUser(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val userName: String,
    @SerializedName("url")
    val avatar: String? = null,
    @SerializedName("score")
    val score: Long? = null,
    @SerializedName("tokenTime")
    val time: Long? = null,
    @SerializedName("hitRate")
    val hitRate: Long? = null,
    @SerializedName("num")
    val num: Long? = null,
    @SerializedName("rankRate")
    val rankRate: Long? = null
) : AllaLixDataBase(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        // userName cannot be null, so the reader asserts it with !!. avatar may be written as
        // null.
        parcel.writeString(userName)
        parcel.writeString(avatar)
        // For example, score = 5 writes 1 and then 5, while score = null writes only 0, so the
        // reader skips readLong for that field.
        parcel.writeInt(if (score == null) 0 else 1)
        score?.let { parcel.writeLong(it) }
        parcel.writeInt(if (time == null) 0 else 1)
        time?.let { parcel.writeLong(it) }
        parcel.writeInt(if (hitRate == null) 0 else 1)
        hitRate?.let { parcel.writeLong(it) }
        parcel.writeInt(if (num == null) 0 else 1)
        num?.let { parcel.writeLong(it) }
        parcel.writeInt(if (rankRate == null) 0 else 1)
        rankRate?.let { parcel.writeLong(it) }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int =  0


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedEnvelopeUser> =
            object : Parcelable.Creator<RedEnvelopeUser> {
                override fun createFromParcel(parcel: Parcel): RedEnvelopeUser {
                    // Kotlin evaluates these arguments left to right, so the reads follow the
                    // write order: uid, name, avatar, then score, time, hitRate, num and rankRate,
                    // each read as a flag plus an optional Long.
                    return RedEnvelopeUser(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                        parcel.readInt().let { if (it == 0) null else parcel.readLong() }
                    )
                }

                override fun newArray(size: Int): Array<RedEnvelopeUser?> =
                    arrayOfNulls(size)
            }
    }
}
