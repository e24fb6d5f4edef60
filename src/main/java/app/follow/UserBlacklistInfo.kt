/*
 * Gson-parsed entry holding a uid, a name and a url under identical JSON keys.
 */
package app.follow

import com.google.gson.annotations.SerializedName

data class UserBlacklistInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
)
