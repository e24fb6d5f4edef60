/*
 * Gson model of one record: creation time, room id, rank and its RewardDetailData rewards, all
 * mutable fields.
 */
package ralralia

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

data class RalraLiaRecord(
    @SerializedName("createTime")
    var createTime: Long,
    @SerializedName("roomId")
    var roomId: Long,
    @SerializedName("rank")
    var rank: Int,
    @SerializedName("rewards")
    var rewards: List<RewardDetailData>
)
