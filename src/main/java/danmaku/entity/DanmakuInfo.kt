package danmaku.entity

import com.google.gson.annotations.SerializedName

/**
 * 可发弹幕信息
 */
data class DanmakuInfo(
    // SVIP 可发弹幕数
    @SerializedName("remainingSvipNum")
    val remainingSvipNum: Int,
    // SVIP 已发弹幕数
    @SerializedName("sendNum")
    val sendNum: Int,
    // 全服剩余可发弹幕数
    @SerializedName("remainWorldBroadcastNum")
    val remainWorldBroadcastNum: Int,
    // 全服已发弹幕数
    @SerializedName("sendWorldBroadcastNum")
    val sendWorldBroadcastNum: Int
) {
    // 总 SVIP 可发弹幕数
    val totalSvipNum get() = remainingSvipNum + sendNum

    // 总全服可发弹幕数
    val totalWorldBroadcastNum get() = remainWorldBroadcastNum + sendWorldBroadcastNum
}
