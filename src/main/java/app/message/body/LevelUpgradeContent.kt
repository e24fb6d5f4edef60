/*
 * Level-upgrade payload that MessageBody parses from extraInfo; uid and level are private
 * properties, so userInfo is the only public one.
 */
package app.message.body

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class LevelUpgradeContent(

    @SerializedName("uid")
    private var uid: Long = 0,

    @SerializedName("level")
    private var level: Int = 0,

    @SerializedName("userInfo")
    @GsonNullable
    var userInfo: UserInfo? = null

)
