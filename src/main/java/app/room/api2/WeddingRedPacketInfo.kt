/*
 * State of the wedding red packet pendant: display time, current level, progress value and
 * visibility, plus optional level and reward lists.
 */
package app.room.api2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class WeddingRedPacketInfo(
    @SerializedName("showRedPackageTime")
    var showRedPackageTime: Int = 0,
    @SerializedName("currLevel") // 红包挂件等级
    var currLevel: Int = 0,
    @SerializedName("currValue") // 红包挂件挂件进度
    var currValue: Long = 0,
    @SerializedName("isShow") // 红包挂件是否展示
    var isShow: Boolean = false,
    @SerializedName("levelInfo") // 等级信息
    @GsonNullable
    var levelInfo: List<RedPacketLevelInfo>? = null,
    @SerializedName("rewardInfo") // 奖励信息
    @GsonNullable
    var rewardInfo: List<Any>? = null
)
