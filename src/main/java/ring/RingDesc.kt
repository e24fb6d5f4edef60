package ring

import com.lanlatix.frame.locale.data.MultiLanguageString
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * A couple ring's title and description in every language (the ringDesc JSON of a store good).
 */
data class RingDesc(
    @GsonNullable
    @SerializedName("title")
    private val title: MultiLanguageString? = null,
    @GsonNullable
    @SerializedName("desc")
    private val desc: MultiLanguageString? = null
) {
    fun title(): MultiLanguageString? = title

    fun desc(): MultiLanguageString? = desc
}
