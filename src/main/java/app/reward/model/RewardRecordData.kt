/*
 * Gson-mapped winner record with name, avatar and uid. The JSON field ts maps to createTime.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class RewardRecordData(
    @SerializedName("name")
    var name: String,

    @SerializedName("avatar")
    var avatar: String,

    @SerializedName("uid")
    var uid: Long,

    @SerializedName("ts")
    var createTime: Long,
)
