package app.room.notify

import com.google.gson.annotations.SerializedName

/**
 * 用户下注信息
 */
data class UserBetInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String,
    @SerializedName("totalAmount")
    val totalAmount: Long,
    @SerializedName("drawAmount")
    val drawAmount: Long,
    // 按不同牌面和下注额，存每一个下注额对应的数量
    @SerializedName("handIndex2Amount2BetNumMap")
    val handIndex2Amount2BetNumMap: Map<Int, Map<Long, Int>>
)
