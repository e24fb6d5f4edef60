package com.lanlatix.weparty.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One line of a gift's instruction, rolled in the gift panel header: an icon and a text, each in
 * the local language and in English.
 */
data class GiftInstruction(
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("enDesc")
    val enDesc: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("enIcon")
    val enIcon: String = "",
) : Parcelable {

    /** The English icon for English (or no language), else the local one, falling back to English. */
    fun getIconBy(languageTag: String?): String =
        if (isEnglish(languageTag)) enIcon else icon.ifEmpty { enIcon }

    fun getDescBy(languageTag: String?): String =
        if (isEnglish(languageTag)) enDesc else desc.ifEmpty { enDesc }

    private fun isEnglish(languageTag: String?) = languageTag.isNullOrEmpty() || languageTag.startsWith("en")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(enDesc)
        parcel.writeString(icon)
        parcel.writeString(enIcon)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GiftInstruction> {
        override fun createFromParcel(parcel: Parcel): GiftInstruction = GiftInstruction(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
        )

        override fun newArray(size: Int): Array<GiftInstruction?> = arrayOfNulls(size)
    }
}
