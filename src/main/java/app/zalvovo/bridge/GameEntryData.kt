package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * One seat of a board game as the game is started with it: the player and the local files of the
 * dice and chess skins, and for the seat the screen is seen from, the board theme.
 */
data class GameEntryData(
    @SerializedName("uid") val uid: Long = 0L,
    @SerializedName("dice_url") val diceUrl: String = "",
    @SerializedName("chess_url") val chessUrl: String = "",
) {
    @SerializedName("theme_url")
    var themeUrl: String? = null
}
