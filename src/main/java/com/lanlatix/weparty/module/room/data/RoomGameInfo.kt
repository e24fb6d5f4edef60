/*
 * Carries a room's current game between screens as a Parcelable, with isGaming derived from
 * gameState. writeToParcel writes the fields in declaration order and CREATOR reads them back in
 * that same order, so the two must change together. On the way back, a null gameId becomes "". The
 * reward list is always a list, never null, because the reader fills a fresh ArrayList.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.zalvovo.data.GameRewardData

/**
 * The game running in a room: which game and mode, its state, when it started, its entry fee and
 * rewards.
 */
data class RoomGameInfo(
    @SerializedName("roomId") val roomId: Long = 0,
    @SerializedName("gameId") val gameId: String = "",
    @SerializedName("game") val game: Int = 0,
    @SerializedName("gameType") val gameType: Int = 0,
    @SerializedName("gameMode") val gameMode: Int = 0,
    @SerializedName("gameMagicMode") val gameMagicMode: Int = 0,
    @SerializedName("gameState") val gameState: Int = RoomGameState.NONE.state,
    @SerializedName("startTime") val startTime: Long = 0,
    @SerializedName("gameFee") val gameFee: Long = 0,
    @SerializedName("gameRewardInfoList") val gameRewardInfoList: List<GameRewardData>? = null,
    @SerializedName("gameMeta") val gameMeta: String? = null,
) : Parcelable {

    // Callers read it both as a property and as a call.
    @get:JvmName("isGamingNow")
    val isGaming: Boolean get() = gameState == RoomGameState.GAMING.state

    /**
     * Gives the same answer as the property. The property's getter is renamed isGamingNow on the
     * JVM so that its isGaming() signature does not clash with this method. Example: gameState 3
     * (GAMING) gives true, and 2 (READY) gives false.
     */
    fun isGaming(): Boolean = isGaming

    override fun describeContents() = 0

    /**
     * Each write has a matching read at the same position in createFromParcel. Inserting, dropping
     * or reordering one write shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeString(gameId)
        out.writeInt(game)
        out.writeInt(gameType)
        out.writeInt(gameMode)
        out.writeInt(gameMagicMode)
        out.writeInt(gameState)
        out.writeLong(startTime)
        out.writeLong(gameFee)
        out.writeList(gameRewardInfoList)
        out.writeString(gameMeta)
    }

    companion object CREATOR : Parcelable.Creator<RoomGameInfo> {
        override fun createFromParcel(parcel: Parcel) = RoomGameInfo(
            roomId = parcel.readLong(),
            gameId = parcel.readString().orEmpty(),
            game = parcel.readInt(),
            gameType = parcel.readInt(),
            gameMode = parcel.readInt(),
            gameMagicMode = parcel.readInt(),
            gameState = parcel.readInt(),
            startTime = parcel.readLong(),
            gameFee = parcel.readLong(),
            gameRewardInfoList = ArrayList<GameRewardData>().also {
                // The readList overload without a class argument is deprecated, hence the
                // suppression. GameRewardData's class loader is used to rebuild each item.
                @Suppress("DEPRECATION") parcel.readList(it, GameRewardData::class.java.classLoader)
            },
            gameMeta = parcel.readString(),
        )

        override fun newArray(size: Int): Array<RoomGameInfo?> = arrayOfNulls(size)
    }
}
