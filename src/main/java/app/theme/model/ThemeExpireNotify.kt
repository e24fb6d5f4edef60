/*
 * Gson-mapped notice that a room's theme expired; only roomId is readable outside, while themeId
 * and seqId stay private.
 */
package app.theme.model

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

internal data class ThemeExpireNotify(
    @Must
    @SerializedName("roomId")
    val roomId: Long,
    // 已过期的皮肤ID
    @SerializedName("themeId")
    private val themeId: Int,
    // 消息唯一ID
    @SerializedName("seqid")
    private val seqId: Long
)
