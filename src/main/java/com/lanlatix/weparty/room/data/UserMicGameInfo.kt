/*
 * Holds a mic-seat user's game state from the server. gameExtraInfo and rank sit outside the
 * primary constructor, so data-class equals, copy and Parcelize all ignore them.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserMicGameInfo(
    @SerializedName("gameMicMode")
    val gameMicMode: Int? = null,
    @SerializedName("gameId")
    val gameId: String? = null,
    @SerializedName("gameUid")
    val gameUid: Long? = null,
    @SerializedName("userGameStatus")
    val userGameStatus: Int? = null,
    @SerializedName("micGameInfo")
    val micGameInfoStr: String? = null,
): Parcelable
{
    // Comes from gameExtraInfo and falls back to 0 when the extra info or its health is null.
    val health : Int
        get() {
            if (gameExtraInfo != null) {
                return gameExtraInfo?.health ?: 0
            }
            return 0
        }

    var gameExtraInfo : UserMicGameInfoExtra? = null
    var rank : Long? = null

    // Compares the five constructor fields and ignores gameExtraInfo and rank.
    fun areSame(other : UserMicGameInfo) = gameMicMode == other.gameMicMode
     && gameId == other.gameId
     && gameUid == other.gameUid
     && userGameStatus == other.userGameStatus
     && micGameInfoStr == other.micGameInfoStr

    // The copy keeps the server fields, but its gameExtraInfo and rank start out null.
    fun clone(): UserMicGameInfo {
        return UserMicGameInfo(gameMicMode, gameId, gameUid, userGameStatus, micGameInfoStr)
    }

    fun isPrepared() : Boolean {
        return userGameStatus == UserMicGameStatus.USER_MIC_GAME_PREPARED.status
    }
}
