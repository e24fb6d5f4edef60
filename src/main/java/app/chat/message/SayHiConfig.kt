/*
 * Holds say-hi settings: optional multi-language content and a map from region key to lists of
 * Long gift ids. Either field may be null, and equality and hashing handle both nulls.
 */
package app.chat.message

import com.lanlatix.frame.locale.data.MultiLanguageString
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class SayHiConfig(
    @GsonNullable @SerializedName("content") val content: MultiLanguageString? = null,
    @GsonNullable @SerializedName("regionGifts") val regionGifts: Map<String, List<Long>>? = null,
) {

    /**
     * Returns null when there is no content; otherwise the lookup for the language goes to
     * MultiLanguageString.getString.
     */
    fun getContentText(language: String): String? = content?.getString(language)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SayHiConfig) return false
        if (content != other.content) return false
        if (regionGifts != other.regionGifts) return false
        return true    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so two configs with both fields null are equal and hash the same.
        var result = content?.hashCode() ?: 0
        result = 31 * result + (regionGifts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SayHiConfig(content=$content, regionGifts=$regionGifts)"
    }
}
