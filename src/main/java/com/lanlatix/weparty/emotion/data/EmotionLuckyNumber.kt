/*
 * Pairs a list of EmotionInfo entries with a seqid, for Gson parsing and Parcel transport.
 * areContentsTheSame treats two instances as equal when their lists match in size and element-wise
 * data-class equality and their seqids match. Parceling writes the count, then each entry in
 * EmotionInfo's own format, then the seqid.
 */
package com.lanlatix.weparty.emotion.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.util.ArrayList

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EmotionLuckyNumber(
        @SerializedName("updateConfigDetais") var updateConfigDetais: ArrayList<EmotionInfo>,
        @SerializedName("seqid") val seqid: Long
) : Parcelable {

    // Every element is compared, even after a mismatch has been found.
    fun areContentsTheSame(newItem: EmotionLuckyNumber): Boolean {
        // A size mismatch skips the loop, so indexing newItem's list never runs past its end; two
        // empty lists pass this check.
        var same = updateConfigDetais.size == newItem.updateConfigDetais.size
        if (same) {
            updateConfigDetais.forEachIndexed { i, emotionInfo ->
                if (emotionInfo != newItem.updateConfigDetais[i]) {
                    same = false
                }
            }
        }
        return same && seqid == newItem.seqid
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(updateConfigDetais.size)
        updateConfigDetais.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeLong(seqid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmotionLuckyNumber> {
        override fun createFromParcel(parcel: Parcel): EmotionLuckyNumber {
            // The count sizes both the list and the loop: a count of 2 reads two EmotionInfo
            // records before the seqid Long.
            val count = parcel.readInt()
            val list = ArrayList<EmotionInfo>(count)
            repeat(count) {
                list.add(EmotionInfo.createFromParcel(parcel))
            }
            return EmotionLuckyNumber(list, parcel.readLong())
        }

        override fun newArray(size: Int): Array<EmotionLuckyNumber?> {
            return arrayOfNulls(size)
        }
    }
}
