/*
 * Holds clip settings as a Parcelable. The writer and the creator must keep the same field order:
 * padding, then ratio, then the flag.
 */
package com.lanlatix.frame.imageselect.clip

import android.os.Parcel
import android.os.Parcelable

/**
 * @property clipViewHorizontalPaddingDp 裁剪区域 左右对称的间隔距离
 * @property clipWidthHeightRatio 裁剪的宽高比
 * @property useHighQuality 是否使用高质量
 */
data class ClipParamData constructor(
    val clipViewHorizontalPaddingDp: Int = 0,
    val clipWidthHeightRatio: Double = 1.0,
    val useHighQuality: Boolean,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(clipViewHorizontalPaddingDp)
        out.writeDouble(clipWidthHeightRatio)
        // The flag is stored as the int 1 or 0, and createFromParcel treats any nonzero value as
        // true.
        out.writeInt(if(useHighQuality) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = ClipParamDataCreator()
    }

    class ClipParamDataCreator: Parcelable.Creator<ClipParamData> {
        override fun createFromParcel(parcel: Parcel): ClipParamData {
            return ClipParamData(parcel.readInt(), parcel.readDouble(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ClipParamData?> {
            return arrayOfNulls(size)
        }

    }
}
