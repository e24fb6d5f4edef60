/*
 * Gson request body carrying an activity code and progress values under fixed JSON keys.
 */
package app.reward.data

import com.google.gson.annotations.SerializedName

data class ActivityProgressRewardReq(
    @SerializedName("activityCode")
    private val activityCode: Int,
    @SerializedName("progress")
    private val progress: List<Int>
)
