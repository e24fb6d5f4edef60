package app.follow

import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class UserFanInfo(
    @SerializedName("ts")
    val followTime: Long,
    @SerializedName("isNew")
    val isNewFans: Int = 0,
    @SerializedName("name")
    val name: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("sid")
    val sid: Long,
    @SerializedName("url")
    val url: String,
    @GsonNullable
    @SerializedName("userInfo")
    private val userInfo: UserInfo? = null
) {
    // Falls back to a minimal UserInfo built from uid and url; the name always comes from this record.
    fun getUserInfo(): UserInfo {
        // A missing or non-numeric uid string becomes uid 0 in the fallback UserInfo.
        val info = userInfo ?: UserInfo.create((uid.toLongOrNull() ?: 0L), url)
        // This also overwrites the name on a parsed userInfo, mutating the held object on every
        // call.
        info.name = name.removeLineBreaks()
        return info
    }
}
