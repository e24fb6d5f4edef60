/*
 * Field-less game-to-native info that still writes and reads one int per instance.
 */
package com.lanlatix.weparty.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

class UnknownInfoData: GameToNativeInfoData(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 写入占位值
        dest.writeInt(1)
    }

    companion object CREATOR: Parcelable.Creator<UnknownInfoData>{
        override fun createFromParcel(parcel: Parcel): UnknownInfoData {
            // The value is discarded; reading it consumes what writeToParcel wrote, keeping any
            // following data aligned.
            parcel.readInt()
            return UnknownInfoData()
        }

        override fun newArray(size: Int): Array<UnknownInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
