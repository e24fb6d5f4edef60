/*
 * Same activityId and roomId fields as StartCPActivityReq, sent to stop the activity.
 */
package cp.activity

import com.google.gson.annotations.SerializedName

data class StopCPActivityReq (
  /* 活动id */
  @SerializedName("activityId")
  var activityId: Long,

  /* 房间id */
  @SerializedName("roomId")
  var roomId: Long
)
