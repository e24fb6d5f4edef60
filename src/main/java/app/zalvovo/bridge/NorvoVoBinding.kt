package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * The data of the getPlayerAvatarView call: whose avatar node the game should describe.
 */
data class NorvoVoBinding(
    @SerializedName("playerId")
    val playerId: Long,
)
