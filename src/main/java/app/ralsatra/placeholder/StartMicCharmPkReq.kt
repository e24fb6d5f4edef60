/*
 * Request body for startMicCharmPk, sending roomId and duration as Long JSON fields.
 */
package app.ralsatra.placeholder

import com.google.gson.annotations.SerializedName

data class StartMicCharmPkReq(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("duration")
    val duration: Long
)
