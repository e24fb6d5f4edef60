/*
 * Holds a game's download URL, game type, download flag and optional extra URL parameters, and
 * lets them cross Android process or component boundaries as a Parcelable. writeToParcel flattens
 * the fields into a Parcel, and CREATOR.createFromParcel rebuilds an equal instance by reading
 * them back in the same sequence.
 */
package com.lanlatix.weparty.webview.data

import android.os.Parcel
import android.os.Parcelable

data class OfflineH5GameInfo(
    val downloadUrl: String?,
    val gameType: Int,
    val needDownload: Boolean = false,
    val urlExtraParams: Map<String, String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(downloadUrl)
        parcel.writeInt(gameType)
        // The flag goes as an int, and the reader treats only 1 as true.
        parcel.writeInt(if (needDownload) 1 else 0)
        // The extra params go as a count (-1: none) and then key, value pairs.
        parcel.writeInt(urlExtraParams?.size ?: -1)
        urlExtraParams?.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineH5GameInfo> = object : Parcelable.Creator<OfflineH5GameInfo> {
            override fun createFromParcel(parcel: Parcel): OfflineH5GameInfo {
                // Fields are read in the order writeToParcel writes them, so
                // changing one order means changing the other.
                val downloadUrl = parcel.readString()
                val gameType = parcel.readInt()
                val needDownload = parcel.readInt() == 1
                val count = parcel.readInt()
                // A negative count restores null, so a null map and an empty map stay distinct
                // after the round trip; a null key or value comes back as an empty string through
                // orEmpty.
                val params = if (count < 0) null else (0 until count).associate {
                    parcel.readString().orEmpty() to parcel.readString().orEmpty()
                }
                return OfflineH5GameInfo(downloadUrl, gameType, needDownload, params)
            }

            override fun newArray(size: Int): Array<OfflineH5GameInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
