package com.lanlatix.weparty.zalvovo.data

import com.google.gson.annotations.SerializedName

/**
 * A player of a Cocos game as the app hands it to the game: the player's uid, name, the avatar url
 * (resized by the app before the game starts) and the local path of the downloaded avatar.
 */
data class GamePlayerInfo(
    @SerializedName("id")
    val playerId: Long = 0L,
    @SerializedName("avatar")
    var playerAvatarUrl: String = "",
    @SerializedName("avatar_path")
    var playerAvatarPath: String = "",
    @SerializedName("name")
    val playerName: String = "",
) {
    /** The avatar url, under the name the view models check it by (e.g. isGif()). */
    val avatarUrl: String get() = playerAvatarUrl

    fun isSelf(uid: Long): Boolean = playerId == uid
}
