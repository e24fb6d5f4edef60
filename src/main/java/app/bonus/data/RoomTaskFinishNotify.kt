/*
 * Gson-mapped notification naming the activity and task that finished.
 */
package app.bonus.data

import com.google.gson.annotations.SerializedName

data class RoomTaskFinishNotify (
    /**活动id*/
    @SerializedName("activityId")
    val activityId: Long,

    /**任务id*/
    @SerializedName("taskId")
    val taskId: Int,
)
