package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * The body of the coin-config call: the game, and its type (null asks for every type).
 */
data class DefaultExtractorInput(
    @SerializedName("game")
    val game: Int,
    @SerializedName("gameType")
    val gameType: Int?,
)
