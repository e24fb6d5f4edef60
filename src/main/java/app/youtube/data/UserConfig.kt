/*
 * A per-user player override read by Gson that applies to every listed uid, with a load type name
 * and an optional URL.
 */
package app.youtube.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class UserConfig(
    @SerializedName("uids") val uids: List<Long>,
    @SerializedName("loadType") val loadType: String,
    @SerializedName("url") @GsonNullable val url: String?
)
