/*
 * Holds one record for a room, decoded from JSON by Gson and passed between Android components as
 * a Parcelable. writeToParcel and BrileLioDataCreator.createFromParcel must write and read the
 * same fields in the same order, or every later value is read from the wrong offset. Rewards go
 * into the parcel as a count followed by each reward's own parcel data. ownerUserInfo and
 * receiveTime are not parceled, so after a round trip they come back as null and 0.
 */
package com.lanlatix.weparty.brilelio.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BrileLioData(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("id")
    val id: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("rewards")
    val rewards: List<BrileLioRewardData>,
    @SerializedName("snatch")
    val snatch: Int,
    @SerializedName("otherUid")
    val otherUid: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("partnerUid")
    val partnerUid: Long,
    @SerializedName("refreshTime")
    val refreshTime: Long,
    @SerializedName("guardTime")
    var guardTime: Long,
    @SerializedName("roomCloseTime")
    var roomCloseTime: Long,
) : Parcelable {

    var ownerUserInfo: UserInfo? = null

    var receiveTime: Long = 0

    /**
     * Codes that match no BrileLioStatus fall back to UN_START instead of null; for example,
     * status 7 reads as UN_START.
     */
    val guardStatus: BrileLioStatus
        get() = BrileLioStatus.getStatusBy(status) ?: BrileLioStatus.UN_START

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeLong(id)
        out.writeInt(level)
        out.writeInt(status)
        // The size comes first so that createFromParcel knows how many reward entries follow. Each
        // reward writes only its id and status.
        out.writeInt(rewards.size)
        rewards.forEach { it.writeToParcel(out, flags) }
        out.writeInt(snatch)
        out.writeLong(otherUid)
        out.writeLong(uid)
        out.writeLong(partnerUid)
        out.writeLong(refreshTime)
        out.writeLong(guardTime)
        out.writeLong(roomCloseTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class BrileLioDataCreator : Parcelable.Creator<BrileLioData> {
        override fun createFromParcel(parcel: Parcel): BrileLioData {
            val roomId = parcel.readLong()
            val id = parcel.readLong()
            val level = parcel.readInt()
            val statusData = parcel.readInt()
            val rewardsSize = parcel.readInt()
            // Reads exactly rewardsSize entries through the reward creator, so the reward order
            // matches the order used in writeToParcel.
            val rewards = emptyList<BrileLioRewardData>().toMutableList()
            for (i in 0 until rewardsSize) {
                rewards.add(BrileLioRewardData.CREATOR.createFromParcel(parcel))
            }
            val snatch = parcel.readInt()
            val otherUid = parcel.readLong()
            val uid = parcel.readLong()
            val partnerUid = parcel.readLong()
            val refreshTime = parcel.readLong()
            val guardTime = parcel.readLong()
            val roomCloseTime = parcel.readLong()
            // ownerUserInfo and receiveTime are not set here and keep their defaults of null and
            // 0.
            return BrileLioData(
                roomId = roomId,
                id = id,
                level = level,
                status = statusData,
                rewards = rewards,
                snatch = snatch,
                otherUid = otherUid,
                uid = uid,
                partnerUid = partnerUid,
                refreshTime = refreshTime,
                guardTime = guardTime,
                roomCloseTime = roomCloseTime
            )
        }

        override fun newArray(size: Int): Array<BrileLioData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrileLioData> = BrileLioDataCreator()
    }
}
