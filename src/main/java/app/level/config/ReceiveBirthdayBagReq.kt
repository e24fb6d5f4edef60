/*
 * Gson-mapped request body built from a messageId; messageType defaults to 12 and replyCode to 1
 * unless the caller passes other values.
 */
package app.level.config

import com.google.gson.annotations.SerializedName

data class ReceiveBirthdayBagReq(
    @SerializedName("messageId")
    val messageId: Long,
    @SerializedName("messagetype")
    val messageType: Int = 12,
    @SerializedName("replyCode")
    val replyCode: Int = 1
)
