package com.lanlatix.weparty.emotion.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.util.ArrayList

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EmotionPackage(
        @SerializedName("emotionList") var emotionList: ArrayList<EmotionInfo>,
        @SerializedName("kind") val kind: Int,
        @SerializedName("kindUrl") var kindUrl: String
) : Parcelable {

    /**
     * The layout is item count, each EmotionInfo inline, then kind, then kindUrl. createFromParcel
     * reads them in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(emotionList.size)
        emotionList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(kind)
        parcel.writeString(kindUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmotionPackage> {
        override fun createFromParcel(parcel: Parcel): EmotionPackage {
            // An empty list writes count 0, so the loop reads nothing and kind comes next.
            val count = parcel.readInt()
            val list = ArrayList<EmotionInfo>(count)
            repeat(count) {
                list.add(EmotionInfo.createFromParcel(parcel))
            }
            val kind = parcel.readInt()
            // Assumes kindUrl was written by writeToParcel from a non-null property.
            val kindUrl = parcel.readString()!!
            return EmotionPackage(list, kind, kindUrl)
        }

        override fun newArray(size: Int): Array<EmotionPackage?> {
            return arrayOfNulls(size)
        }
    }
}
