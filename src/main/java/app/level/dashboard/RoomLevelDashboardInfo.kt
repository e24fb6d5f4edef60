/*
 * Gson model of one dashboard task: its tag, read from taskTag, and its dimension progress.
 */
package app.level.dashboard

import com.google.gson.annotations.SerializedName

data class RoomLevelDashboardInfo(
    @SerializedName("taskTag")
    val tag: Int = 0,
    /**
     * 任务进度
     */
    @SerializedName("taskDimensionProgress")
    val taskDimensionProgress: Int = 0,
)
