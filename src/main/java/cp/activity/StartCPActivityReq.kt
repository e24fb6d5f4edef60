/*
 * Gson request body naming the activity and room in which to start a CP activity.
 */
package cp.activity

import com.google.gson.annotations.SerializedName

data class StartCPActivityReq(
    /* 活动id */
    @SerializedName("activityId")
    var activityId: Long,

    /* 房间id */
    @SerializedName("roomId")
    var roomId: Long
)
