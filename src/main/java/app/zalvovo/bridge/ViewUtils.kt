package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * The data of the MIC_STATUS op: a seated user's mic status (MicStatus.status) sent to the game.
 */
data class ViewUtils(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("status")
    val status: Int,
) : AbstractDefaultBase()
