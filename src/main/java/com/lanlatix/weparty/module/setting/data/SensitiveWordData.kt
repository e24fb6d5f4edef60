/*
 * Holds one sensitive word entry, with JSON keys mapped by SerializedName, and moves it between
 * components as a Parcelable. isImImpacted is true only when wordType equals 12, so a null or any
 * other wordType gives false. tempSensitiveWordData builds an entry with id -1, uid 0 and no
 * wordType.
 */
package com.lanlatix.weparty.module.setting.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class SensitiveWordData(
    @Must
    @SerializedName("id")
    val id: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("word")
    val word: String,
    @SerializedName("wordType")
    val wordType: Int? = null
) : Parcelable {

    val isImImpacted: Boolean
        get() {
            return wordType != null && wordType == CENSORWORD_CHECK_ROOMTEXT_AND_IM
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeLong(uid)
        out.writeString(word)
        // Writes a presence flag before the optional wordType: 12 is written as 1 then 12, while
        // null is written as a single 0, which createFromParcel checks before reading another int.
        wordType?.apply {
            out.writeInt(1)
            out.writeInt(this)
        } ?: out.writeInt(0)
    }
    companion object {
        /**
         * 暂定"包含" 当前实际对应的wordType = 4
         */
        private const val CENSORWORD_CHECK_TEXT = 4

        /**
         * "屏蔽" 当前实际对应的wordType = 12
         */
        private const val CENSORWORD_CHECK_ROOMTEXT_AND_IM = 12

        private const val TEMP_ID = -1

        private const val TEMP_UID: Long = 0


        @JvmField
        val CREATOR: Parcelable.Creator<SensitiveWordData> = object : Parcelable.Creator<SensitiveWordData> {
            // Kotlin evaluates arguments left to right, so the reads follow the write order of
            // writeToParcel. word is asserted non-null because it was written from a non-null
            // String.
            override fun createFromParcel(parcel: Parcel) = SensitiveWordData(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<SensitiveWordData?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun tempSensitiveWordData(word: String) = SensitiveWordData(TEMP_ID, TEMP_UID, word)
    }
}
