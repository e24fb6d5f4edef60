/*
 * Holds one player's game result, read by Gson through the SerializedName keys and passed as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order, with the icon
 * list prefixed by its length and score written last.
 */
package com.lanlatix.weparty.module.gamehub.ralsatra.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class GamePlayerResult(
    @SerializedName("id")
    val id: Long,
    @SerializedName("coin")
    val coin: Long,
    @SerializedName("win")
    val win: Int,
    @SerializedName("trophy_num")
    val trophyNum: Int,
    @SerializedName("kills")
    val kills: Int,
    @SerializedName("icons")
    val icons: List<Int>
) : Parcelable {
    /**
     * Only a win value of exactly 1 counts as a win; 0, 2 or any other value gives false.
     */
    val isWin: Boolean
        get() = win == 1

    /** The player's points (UNO's result rows show them). */
    @SerializedName("score")
    var score: Int = 0

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeLong(coin)
            writeInt(win)
            writeInt(trophyNum)
            writeInt(kills)
            writeInt(icons.size)
            icons.forEach(parcel::writeInt)
            writeInt(score)
        }
    }

    companion object CREATOR : Parcelable.Creator<GamePlayerResult> {
        override fun createFromParcel(parcel: Parcel): GamePlayerResult {
            val id = parcel.readLong()
            val coin = parcel.readLong()
            val win = parcel.readInt()
            val trophyNum = parcel.readInt()
            val kill = parcel.readInt()
            // The count written before the icons tells how many ints to read; with a count of 3,
            // the next three ints become the list.
            val iconSize = parcel.readInt()
            val icons = ArrayList<Int>(iconSize)
            for (i in 0 until iconSize) {
                icons.add(parcel.readInt())
            }
            // score is not a constructor argument, so it is read after the icons and set
            // afterwards, matching its last place in writeToParcel.
            return GamePlayerResult(id, coin, win, trophyNum, kill, icons).apply { score = parcel.readInt() }
        }

        override fun newArray(size: Int): Array<GamePlayerResult?> {
            return arrayOfNulls(size)
        }
    }
}
