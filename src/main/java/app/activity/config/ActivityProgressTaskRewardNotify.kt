/*
 * Gson model of a progress-task reward notice naming the activity config, code and progress step;
 * its reward list is nullable, so readers must handle a missing list as well as an empty one.
 */
package app.activity.config

import com.lanlatix.weparty.module.operation.activity.RewardPackage
import com.google.gson.annotations.SerializedName

data class ActivityProgressTaskRewardNotify(
    @SerializedName("adminActivityConfigId")
    var adminActivityConfigId: Long,
    @SerializedName("activityCode")
    var activityCode: Long,
    @SerializedName("progressId")
    var progressId: Int,
    @SerializedName("list")
    var list: List<RewardPackage>?,
    @SerializedName("chargeCoinNum")
    var chargeCoinNum: Long,
)
