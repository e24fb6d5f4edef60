/*
 * Holds the diamond amount for an undo item as a standalone Parcelable, read by Gson from the
 * "diamond" key and parcelled as one int.
 */
package com.lanlatix.weparty.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UndoItemData(
    @SerializedName("diamond")
    val diamond: Int): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Only diamond is written, so createFromParcel reads exactly one int back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(diamond)
    }

    companion object CREATOR: Parcelable.Creator<UndoItemData>{
        override fun createFromParcel(parcel: Parcel): UndoItemData {
            return UndoItemData(parcel.readInt())
        }

        override fun newArray(size: Int): Array<UndoItemData?> {
            return arrayOfNulls(size)
        }
    }
}
