/*
 * Carries a game id, room id, round number and sequence id for a request, with Gson field names
 * and Parcelable support. Parcel writes and reads follow the same fixed order: string, long, int,
 * long.
 */
package com.lanlatix.weparty.module.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SingFinishReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("round") val round: Int,
    @SerializedName("seqid") val seqid: Long = System.currentTimeMillis()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameId)
        parcel.writeLong(roomId)
        parcel.writeInt(round)
        parcel.writeLong(seqid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingFinishReq> {
        override fun createFromParcel(parcel: Parcel): SingFinishReq {
            return SingFinishReq(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SingFinishReq?> {
            return arrayOfNulls(size)
        }
    }
}
