/*
 * Gson-mapped visitor entry holding the visitor uid, a timestamp ts, a hide flag and a userinfo
 * that may be null.
 */
package app.binding.placeholder

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class VisitorListInfo(
    @SerializedName("uid") var uid: Long,
    @SerializedName("ts") var ts: Long,
    @SerializedName("userinfo") @GsonNullable var userinfo: UserInfo?,
    @SerializedName("hide") var hide: Boolean
)
