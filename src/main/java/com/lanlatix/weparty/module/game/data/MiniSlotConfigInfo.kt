/*
 * Holds the mini slot game's configuration and daily betting state, decoded from JSON by Gson and
 * passed between Android components as a Parcelable. The parcel layout is hand-written:
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order with
 * the same types. Each list is written with its size first. Nested key configs are written inline
 * through their own writeToParcel and read back through MiniSlotKeyConfigEntity.createFromParcel.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * keyNum and todayBetCoin are var so callers can change them in place; todayBetCoinLimit is 100
 * when a caller builds the object without giving it.
 */
data class MiniSlotConfigInfo(
    @SerializedName("balance")
    val balance: Long,
    @SerializedName("countDown")
    val countDown: Long,
    @SerializedName("keyConfig")
    val keyConfig: List<MiniSlotKeyConfigEntity>,
    @SerializedName("keyNum")
    var keyNum: Long = 0L,
    @SerializedName("lastBetCoinNum")
    val lastBetCoinNum: Long,
    @SerializedName("lastGotKeyNum")
    val lastGotKeyNum: Long,
    @SerializedName("optionList")
    val optionList: List<Int>,
    @SerializedName("show")
    val show: Boolean,
    @SerializedName("todayBetCoin")
    var todayBetCoin: Long = 0L,
    @SerializedName("todayBetCoinLimit")
    val todayBetCoinLimit: Long = 100L,
    @SerializedName("todayGotKeyNum")
    val todayGotKeyNum: Long,
    @SerializedName("todayWin")
    val todayWin: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(balance)
        parcel.writeLong(countDown)
        // The count goes first so the reader knows how many entries follow; e.g. two key configs
        // write 2 and then five values for each entity.
        parcel.writeInt(keyConfig.size)
        keyConfig.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeLong(keyNum)
        parcel.writeLong(lastBetCoinNum)
        parcel.writeLong(lastGotKeyNum)
        parcel.writeInt(optionList.size)
        optionList.forEach { parcel.writeInt(it) }
        // The Boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (show)  1 else 0)
        parcel.writeLong(todayBetCoin)
        parcel.writeLong(todayBetCoinLimit)
        parcel.writeLong(todayGotKeyNum)
        parcel.writeLong(todayWin)
    }

    companion object CREATOR : Parcelable.Creator<MiniSlotConfigInfo> {
        override fun createFromParcel(parcel: Parcel): MiniSlotConfigInfo {
            val balance = parcel.readLong()
            val countDown =parcel.readLong()
            val keyConfig = mutableListOf<MiniSlotKeyConfigEntity>()
            // The loop count is the size written before the entries; reading any field out of
            // order would shift every later field.
            repeat(parcel.readInt()) {
                keyConfig.add(MiniSlotKeyConfigEntity.createFromParcel(parcel))
            }
            val keyNum = parcel.readLong()
            val lastBetCoinNum =parcel.readLong()
            val lastGotKeyNum = parcel.readLong()
            val optionList = mutableListOf<Int>()
            repeat(parcel.readInt()) {
                optionList.add(parcel.readInt())
            }
            // Any non-zero int reads as true.
            val show = parcel.readInt() != 0
            val todayBetCoin =parcel.readLong()
            val todayBetCoinLimit = parcel.readLong()
            val todayGotKeyNum = parcel.readLong()
            val todayWin = parcel.readLong()
            return MiniSlotConfigInfo(
                balance,
                countDown,
                keyConfig,
                keyNum,
                lastBetCoinNum,
                lastGotKeyNum,
                optionList,
                show,
                todayBetCoin,
                todayBetCoinLimit,
                todayGotKeyNum,
                todayWin
            )
        }

        override fun newArray(size: Int): Array<MiniSlotConfigInfo?> {
            return arrayOfNulls(size)
        }
    }
}
