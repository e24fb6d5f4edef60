/*
 * Describes one key configuration entry of the mini slot game, read from JSON and made Parcelable
 * so it can travel inside MiniSlotConfigInfo's parcel.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MiniSlotKeyConfigEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("region")
    val region: String,
    @SerializedName("betCoin")
    val betCoin: Long,
    @SerializedName("keyNum")
    val keyNum: Long,
    @SerializedName("level")
    val level: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes exactly five values in declaration order, and createFromParcel reads them back in the
     * same order; the parent parcel depends on this fixed layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(region)
        parcel.writeLong(betCoin)
        parcel.writeLong(keyNum)
        parcel.writeInt(level)
    }

    companion object CREATOR: Parcelable.Creator<MiniSlotKeyConfigEntity> {
        override fun createFromParcel(parcel: Parcel): MiniSlotKeyConfigEntity {
            return MiniSlotKeyConfigEntity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MiniSlotKeyConfigEntity?> {
            return arrayOfNulls(size)
        }
    }
}
