package com.lanlatix.weparty.webview.data

import android.os.Parcel
import android.os.Parcelable

data class OfflineH5GameInfo(
    val downloadUrl: String?,
    val gameType: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(downloadUrl)
        parcel.writeInt(gameType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineH5GameInfo> = object : Parcelable.Creator<OfflineH5GameInfo> {
            override fun createFromParcel(parcel: Parcel): OfflineH5GameInfo {
                // Fields are read in the order writeToParcel writes them (string, then int), so
                // changing one order means changing the other.
                return OfflineH5GameInfo(parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<OfflineH5GameInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
