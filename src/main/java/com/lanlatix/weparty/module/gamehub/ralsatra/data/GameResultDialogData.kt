/*
 * Carries the result dialog payload: an over flag and the per-player results, plus the id and
 * player map inherited from RoomPlayersData. The constructor takes only isOver and plays, so the
 * parcel round trip rebuilds the inherited fields by hand.
 */
package com.lanlatix.weparty.module.gamehub.ralsatra.data

import android.os.Parcel
import android.os.Parcelable
import app.zalvovo.bridge.RoomPlayersData
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo

@Suppress("unused")
data class GameResultDialogData(
    @SerializedName("is_over")
    val isOver: Int,
    @SerializedName("plays")
    val plays: List<GamePlayerResult>,
) : RoomPlayersData(), Parcelable {
    /**
     * True only when is_over is exactly 1.
     */
    fun isOver(): Boolean = isOver == 1

    override fun toString(): String {
        return "GameResultDialogData(id=$id, isOver=$isOver, plays=$plays)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The dialog id and the players shown beside each result go first, so the result
            // dialog that reads its arguments gets them back.
            writeLong(id)
            // Each player entry is written as its map key, then its id and three strings, and
            // createFromParcel reads them back in that order.
            writeInt(players.size)
            players.forEach { (uid, player) ->
                writeLong(uid)
                writeLong(player.playerId)
                writeString(player.playerAvatarUrl)
                writeString(player.playerAvatarPath)
                writeString(player.playerName)
            }
            writeInt(isOver)
            writeInt(plays.size)
            // Each result writes itself inline in this parcel, so the reader calls
            // GamePlayerResult.createFromParcel once per counted entry instead of reading a nested
            // parcelable.
            plays.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<GameResultDialogData> {
        override fun createFromParcel(parcel: Parcel): GameResultDialogData {
            val id = parcel.readLong()
            val playerCount = parcel.readInt()
            val players = HashMap<Long, GamePlayerInfo>(playerCount)
            for (i in 0 until playerCount) {
                val uid = parcel.readLong()
                // A null string written for a player comes back as an empty string, so a round
                // trip can turn null fields into empty ones.
                players[uid] = GamePlayerInfo(
                    parcel.readLong(), parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty()
                )
            }
            val isOver = parcel.readInt()
            val size = parcel.readInt()
            val data = ArrayList<GamePlayerResult>(size)
            for (i in 0 until size) {
                data.add(GamePlayerResult.createFromParcel(parcel))
            }
            // id and players are not constructor arguments, so they are assigned after
            // construction.
            return GameResultDialogData(isOver, data).also {
                it.id = id
                it.players = players
            }
        }

        override fun newArray(size: Int): Array<GameResultDialogData?> {
            return arrayOfNulls(size)
        }
    }
}
