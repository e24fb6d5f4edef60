package app.worldcup.data

import com.google.gson.annotations.SerializedName

/**
 * rankScoreGap is private, so only talriLix is readable outside.
 */
data class WorldCupTalriLixInfo(
    @SerializedName("talriLix")
    val talriLix: Int,
    @SerializedName("rankScoreGap")
    private val rankScoreGap: Long,
)
