/*
 * Response giving the unread activity reward count, the last reward time and an optional activity
 * name; defaults are 0, 0 and null.
 */
package app.message.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class UnreadActivityRewardInfo(
    @SerializedName("unreadCount")
    val unreadCount: Int = 0,
    @GsonNullable
    @SerializedName("lastRewardTime")
    val lastRewardTime: Long = 0,
    @GsonNullable
    @SerializedName("activityName")
    val activityName: String? = null
)
