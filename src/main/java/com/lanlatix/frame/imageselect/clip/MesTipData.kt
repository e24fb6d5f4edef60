/*
 * Parcelable tip state saying whether to show a hint and which MesType it refers to. The nullable
 * showMes is written as a presence int, 0 for null or 1 followed by the enum's name, and the
 * creator reads the same layout back.
 */
package com.lanlatix.frame.imageselect.clip

import android.os.Parcel
import android.os.Parcelable

/**
 * @property isShow 是否显示信息提示
 * @property showMes 显示的提示信息
 */
data class MesTipData constructor(
    val isShow: Boolean = false,
    val showMes: MesType? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if(isShow) 1 else 0)
        if(showMes == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeString(showMes.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = MesTipDataCreator()
    }

    class MesTipDataCreator: Parcelable.Creator<MesTipData> {
        override fun createFromParcel(parcel: Parcel): MesTipData {
            // The second int is the null marker, and MesType.valueOf throws if the stored name
            // matches no constant.
            return MesTipData(
                parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else MesType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<MesTipData?> {
            return arrayOfNulls(size)
        }
    }
}
