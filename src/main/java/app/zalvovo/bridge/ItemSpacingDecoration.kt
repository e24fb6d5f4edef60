package app.zalvovo.bridge

import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo

/**
 * The data a room game is started or rejoined with: the game the audience join answered with and
 * the room it runs in. The games' view models take it through setResultListener.
 */
data class ItemSpacingDecoration(
    val gameId: String = "",
    val gameType: Int = 0,
    val roomType: Int = 0,
    val roomId: Long = 0L,
) {
    /** The game session this start belongs to. */
    var sessionId: String? = null

    /** The players by uid, once the game's view model has completed the start data. */
    var playerMap: Map<Long, GamePlayerInfo>? = null

    /** The game's meta data, which its network requests carry as game_meta_data. */
    var gameMetaData: String? = null

    /** The players in seat order, as the game's view model completes them. */
    var players: List<GamePlayerInfo> = emptyList()

    /** The uid the screen is seen from when the user watches (the room's host). */
    var hostId: Long = 0L

    /** Whether the user watches rather than plays. */
    var isAudience: Boolean = false

    /** The players' seats with their skins, in the order of players. */
    var seats: List<GameEntryData>? = null

    /** Game-specific start data; none for the board games. */
    var extra: Any? = null
}

/**
 * The start data of this joined game in [roomId], or null when the join answer names no game.
 */
fun AudienceJoinResult.toStartGameData(roomId: Long): ItemSpacingDecoration? =
    if (gameId.isEmpty()) null else ItemSpacingDecoration(gameId, gameType, roomType, roomId)
