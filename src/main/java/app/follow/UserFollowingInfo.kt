package app.follow

import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class UserFollowingInfo(
    @SerializedName("ts")
    val followTime: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("special")
    val isSpecialFollowed: Boolean,
    @GsonNullable
    @SerializedName("userInfo")
    private val userInfo: UserInfo?,
) {
    // Falls back to a minimal UserInfo built from uid and url; the name always comes from this record.
    fun getUserInfo(): UserInfo {
        // As with fans, an unparseable uid string falls back to 0 here.
        val info = userInfo ?: UserInfo.create((uid.toLongOrNull() ?: 0L), url)
        // This record's name wins over any name inside userInfo, with line breaks stripped.
        info.name = name.removeLineBreaks()
        return info
    }
}
