/*
 * Holds an optional lucky game play type, read from the JSON key "gamePlayType". It passes the
 * type through Android Parcels by hand, as a presence flag followed by the value when one exists.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class LuckyGameInfo(
    @GsonNullable
    @SerializedName("gamePlayType")
    val luckyGameType: Int? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null type writes only 0, while a value of 3 writes 1 and then 3.
        if (luckyGameType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(luckyGameType)
        }
    }

    companion object {
        /**
         * Shared static field that is not written to the parcel.
         */
        var mockUrl: String? = null
        @JvmField
        val CREATOR = object : Parcelable.Creator<LuckyGameInfo> {

            override fun createFromParcel(source: Parcel): LuckyGameInfo {
                // Reads the flag first and reads the value only when the flag is nonzero,
                // mirroring the write order.
                return LuckyGameInfo(
                    if (source.readInt() == 0) null else source.readInt()
                )
            }

            override fun newArray(size: Int): Array<LuckyGameInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
