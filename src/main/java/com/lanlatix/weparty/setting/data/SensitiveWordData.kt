/*
 * Holds one sensitive-word record that the reflective adapter factory parses from JSON and that is
 * passed between components as a Parcelable. The optional wordType decides whether the word also
 * applies to IM messages. Parceling writes the fields in a fixed order, and ParcelCreator reads
 * them back in that same order.
 */
package com.lanlatix.weparty.setting.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SensitiveWordData(
    @Must
    @SerializedName("id")
    val id: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("word")
    val word: String,
    // 类型
    @SerializedName("wordType")
    val wordType: Int? = null
) : Parcelable {

    /**
     * 是否影响IM消息的屏蔽词
     */
    fun isImImpacted(): Boolean {
        val type = wordType
        // Only type 12 counts; null or any other value, such as 4, returns false.
        return type != null && (type == CENSORWORD_CHECK_ROOMTEXT_AND_IM)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeLong(uid)
        out.writeString(word)
        // 先写是否为空的标记，非空时再写值
        val type = wordType
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(type)
        }
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<SensitiveWordData> {
        override fun createFromParcel(parcel: Parcel): SensitiveWordData {
            // The arguments are read in write order: id, uid, word, then a flag, where 0 yields
            // null and otherwise the next int is the type.
            return SensitiveWordData(parcel.readInt(), parcel.readLong(), parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<SensitiveWordData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val CENSORWORD_CHECK_TEXT = 4
        private const val CENSORWORD_CHECK_ROOMTEXT_AND_IM = 12
        private const val TEMP_ID = -1
        private const val TEMP_UID = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<SensitiveWordData> = ParcelCreator()

        @JvmStatic
        fun tempSensitiveWordData(word: String) = SensitiveWordData(TEMP_ID, TEMP_UID, word)
    }
}
