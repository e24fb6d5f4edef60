/*
 * Gson-mapped page of rocket reward records, returned together with the server's current field.
 */
package app.rocket.data2

import app.rocket.RocketRewardRecord
import com.google.gson.annotations.SerializedName

data class RocketRewardRecordRes(
    @SerializedName("records")
    val records: List<RocketRewardRecord>,
    @SerializedName("current")
    val current: Int,
)
