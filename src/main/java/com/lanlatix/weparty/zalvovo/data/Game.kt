package com.lanlatix.weparty.zalvovo.data

import androidx.annotation.StringRes
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.R

/**
 * The games a room can play; [type] is the game's value on the wire (RoomGameInfo.game,
 * GameInviteNotify.gameConfigInfo.game). Callers look games up and name them by several names:
 * all of them are the two lookups and the display name below.
 */
enum class Game(val type: Int, @StringRes val titleRes: Int) {
    LUDO(1, R.string.game_hub_ludo),
    UNO(2, R.string.game_hub_uno),
    RALSATRA(3, R.string.game_hub_ralsatra);

    /** The game's package name (download task, folder and zip names): "ludo", "uno", "ralsatra". */
    val code: String get() = name.lowercase()

    /** Whether the game runs from a package the game hub downloads: each of these Cocos games does. */
    val needDownloadResource: Boolean get() = true

    companion object {
        /** The game with this wire value, or null for an unknown or missing one. */
        @JvmStatic
        fun fromValue(type: Int?): Game? = entries.firstOrNull { it.type == type }

        @JvmStatic
        fun fromType(type: Int?): Game? = fromValue(type)

        @JvmStatic
        fun fromId(type: Int?): Game? = fromValue(type)

        @JvmStatic
        fun fromGame(type: Int?): Game? = fromValue(type)

        @JvmStatic
        fun findGame(type: Int?): Game? = fromValue(type)

        /** The game's name as shown to the user. */
        @JvmStatic
        fun getGameName(game: Game): String = AppUtil.appContext.getString(game.titleRes)

        @JvmStatic
        fun getTitle(game: Game): String = getGameName(game)

        @JvmStatic
        fun titleOf(game: Game): String = getGameName(game)

        @JvmStatic
        fun nameOf(game: Game): String = getGameName(game)

        @JvmStatic
        fun getName(game: Game): String = getGameName(game)

        @JvmStatic
        fun getDisplayName(game: Game): String = getGameName(game)

        @JvmStatic
        fun defaultTitle(game: Game): String = getGameName(game)

        @JvmStatic
        fun all(): List<Game> = entries

        @JvmStatic
        fun getAll(): List<Game> = entries

        @JvmStatic
        fun allGames(): List<Game> = entries
    }
}
