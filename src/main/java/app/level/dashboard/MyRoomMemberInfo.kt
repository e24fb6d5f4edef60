/*
 * Gson model of one member's standing in a room: accumulated member days, today's and total
 * contribution values, and common level info. Only commonLevelInfo has no default and must always
 * be passed.
 */
package app.level.dashboard

import app.level.config.CommonLevelInfo
import com.google.gson.annotations.SerializedName

data class MyRoomMemberInfo(
    /**
     * 累计房间成员天数
     */
    @SerializedName("accumulatedMemberDays")
    val accumulatedMemberDays: Long = 0L,
    /**
     * 今日贡献值
     */
    @SerializedName("todayCompanyValue")
    val todayCompanyValue: Long = 0L,
    /**
     * 总贡献值
     */
    @SerializedName("totalCompanyValue")
    val totalCompanyValue: Long = 0L,
    /**
     * 通用部分的等级信息
     */
    @SerializedName("commonLevelInfo")
    val commonLevelInfo: CommonLevelInfo,
)
