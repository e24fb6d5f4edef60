/*
 * Holds one text in fourteen languages, read from JSON under the language-code keys and passed
 * between Android components as a Parcelable. getString turns a language code into a LanguageCode
 * and picks one field, falling back to English when that field is empty. writeToParcel and
 * createFromParcel must keep the fields in the same order, because parcel reads match writes by
 * position, not by name.
 */
package com.lanlatix.frame.locale.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.locale.language.LanguageCode
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 用来解析多语言格式化的字符,根据key获取语言对应的字符
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MultiLanguageString(
    @SerializedName("en")
    val en: String = "",
    @SerializedName("zh")
    val zh: String = "",
    @SerializedName("ar")
    val ar: String = "",  // 阿拉伯语
    @SerializedName("tr")
    val tr: String = "",  // 土耳其语
    @SerializedName("hi")
    val hi: String = "",  // 印地语
    @SerializedName("th")
    val th: String = "",  // 泰语
    @SerializedName("bn")
    val bn: String = "",  // 孟加拉语
    @SerializedName("vi")
    val vi: String = "",  // 越南语
    @SerializedName("ur")
    val ur: String = "",  // 乌尔都语
    @SerializedName("id")
    val id: String = "",  // 印尼语
    @SerializedName("ms")
    val ms: String = "",  // 马来语
    @SerializedName("tl")
    val tl: String = "",  // 菲律宾语
    @SerializedName("pt")
    val pt: String = "",  // 葡萄牙语
    @SerializedName("es")
    val es: String = ""   // 西班牙语
) : Parcelable {
    /**
     * Null gives false; otherwise all fourteen fields must match exactly.
     */
    fun areContentsTheSame(other: MultiLanguageString?): Boolean {
        if (other == null) {
            return false
        }
        return en == other.en && zh == other.zh &&
                ar == other.ar && tr == other.tr &&
                hi == other.hi && th == other.th &&
                bn == other.bn && vi == other.vi &&
                ur == other.ur && id == other.id &&
                ms == other.ms && tl == other.tl &&
                pt == other.pt && es == other.es
    }

    fun getString(languageCode: String): String {
        val value = when (LanguageCode.findByCode(languageCode)) {
            LanguageCode.ZH -> zh
            LanguageCode.AR -> ar
            LanguageCode.HI -> hi
            LanguageCode.TR -> tr
            LanguageCode.TH -> th
            LanguageCode.BN -> bn
            LanguageCode.VI -> vi
            LanguageCode.UR -> ur
            // Both ID and IN map to the same id field.
            LanguageCode.ID, LanguageCode.IN -> id
            LanguageCode.MS -> ms
            LanguageCode.TL -> tl
            LanguageCode.PT -> pt
            LanguageCode.ES -> es
            // English returns right away, skipping the empty check below, so an empty en gives an
            // empty result.
            LanguageCode.EN -> return en
        }
        // Example: for the TH code with th set to "" and en set to "Hello", the result is "Hello".
        return if (value.isEmpty()) en else value
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the strings in the order that createFromParcel reads them back; adding a field means
     * changing both methods in the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(en)
        out.writeString(zh)
        out.writeString(ar)
        out.writeString(tr)
        out.writeString(hi)
        out.writeString(th)
        out.writeString(bn)
        out.writeString(vi)
        out.writeString(ur)
        out.writeString(id)
        out.writeString(ms)
        out.writeString(tl)
        out.writeString(pt)
        out.writeString(es)
    }

    class MultiLanguageStringCreator: Parcelable.Creator<MultiLanguageString> {
        override fun createFromParcel(parcel: Parcel): MultiLanguageString {
            // Each readString is asserted non-null, which holds because writeToParcel writes
            // fourteen non-null strings in this order.
            return MultiLanguageString(
                en = parcel.readString()!!,
                zh = parcel.readString()!!,
                ar = parcel.readString()!!,
                tr = parcel.readString()!!,
                hi = parcel.readString()!!,
                th = parcel.readString()!!,
                bn = parcel.readString()!!,
                vi = parcel.readString()!!,
                ur = parcel.readString()!!,
                id = parcel.readString()!!,
                ms = parcel.readString()!!,
                tl = parcel.readString()!!,
                pt = parcel.readString()!!,
                es = parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<MultiLanguageString?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiLanguageString> = MultiLanguageStringCreator()
    }
}
