/*
 * Gson-mapped music settings; only maxVersion reads a JSON key with a different name, max_version.
 */
package app.music2

import com.google.gson.annotations.SerializedName

data class MusicConfig(
    @SerializedName("max_version")
    val maxVersion: Long,
    @SerializedName("levelLimit")
    val levelLimit: Long,
    @SerializedName("chatShow")
    val chatShow: Boolean,
    @SerializedName("clubShow")
    val clubShow: Boolean
)
