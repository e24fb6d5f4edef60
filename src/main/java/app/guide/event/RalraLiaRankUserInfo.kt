package app.guide.event

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * @property [rank] 名次
 * @property [coins] 获得的数量
 * @property [uid] 用户id
 * @property [avatar] 用户头像
 * @property [name] 用户名称
 */
data class RalraLiaRankUserInfo(
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("coins")
    @GsonNullable
    val coins: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("sid")
    val sid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String
)
