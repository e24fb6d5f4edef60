/*
 * Holds the outcome of one lottery round in a room, read from JSON through the Gson field names
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: game type, room id, id,
 * round number, winner count followed by each winner, total amount, then timestamp.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class RoomLotteryResultInfo(
    @Must
    @SerializedName("probabilityGameType")
    val luckyGameType: Int,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("id")
    val id: Int,
    @SerializedName("roundNum")
    val roundNum: Int,
    @SerializedName("winners")
    val winners: List<TopWinnerInfo> = emptyList(), // 获奖者Top列表
    @SerializedName("totalDrawAmount")
    val totalDrawAmount: Long = 0L, // 总共产生的数量
    @SerializedName("ts")
    val ts: Long = System.currentTimeMillis()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomLotteryResultInfo> = object : Parcelable.Creator<RoomLotteryResultInfo> {
            override fun createFromParcel(parcel: Parcel): RoomLotteryResultInfo {
                return RoomLotteryResultInfo(
                    luckyGameType = parcel.readInt(),
                    roomId = parcel.readLong(),
                    id = parcel.readInt(),
                    roundNum = parcel.readInt(),
                    winners = buildList {
                        // The count written by writeToParcel comes first, so three winners read 3
                        // and then call TopWinnerInfo's creator three times, while an empty list
                        // reads 0 and yields an empty list.
                        repeat(parcel.readInt()) {
                            add(TopWinnerInfo.CREATOR.createFromParcel(parcel))
                        }
                    },
                    totalDrawAmount = parcel.readLong(),
                    ts = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<RoomLotteryResultInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(luckyGameType)
        dest.writeLong(roomId)
        dest.writeInt(id)
        dest.writeInt(roundNum)
        // The size goes ahead of the entries so the reader knows how many winner records to
        // consume before reaching totalDrawAmount.
        dest.writeInt(winners.size)
        winners.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeLong(totalDrawAmount)
        dest.writeLong(ts)
    }
}
