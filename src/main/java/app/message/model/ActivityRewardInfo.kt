/*
 * Gson-mapped record of one activity reward notice: its name, text, optional reward items, issue
 * time and link, with id and start and end times kept private.
 */
package app.message.model

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.message.datasource.RewardItem

/**
 * rewardPackageItems is nullable, so callers must handle a missing list.
 */
data class ActivityRewardInfo(
    @SerializedName("activityId")
    private val activityId: Long,
    @SerializedName("activityName")
    val activityName: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("rewardPackageItems")
    val rewardPackageItems: List<RewardItem>?,
    @SerializedName("issueTime")
    val issueTime: Long,
    @SerializedName("endTime")
    private val activityEndTime: Long,
    @SerializedName("startTime")
    private val activityStartTime: Long,
    @SerializedName("url")
    val url: String
)
