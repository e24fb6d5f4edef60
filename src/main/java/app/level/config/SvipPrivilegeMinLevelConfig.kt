/*
 * Gson-mapped configuration holding one plain Int per named privilege, such as worldBroadcast,
 * roomDanmu and privateChatTheme, with no range checks applied here.
 */
package app.level.config

import com.google.gson.annotations.SerializedName

data class SvipPrivilegeMinLevelConfig(
    @SerializedName("worldBroadcast")
    val worldBroadcast: Int,
    @SerializedName("roomDanmu")
    val roomDanmu: Int,
    @SerializedName("personalCoverDynamic")
    val personalCoverDynamic: Int,
    @SerializedName("homeHistory")
    val homeHistory: Int,
    @SerializedName("hideGiftWall")
    val hideGiftWall: Int,
    @SerializedName("privateChatTheme")
    val privateChatTheme: Int
)
