/*
 * Holds one activity reward result from the server: an optional type name, a list of detail
 * entries and a source content string. Gson reads it from JSON, and it can also pass through a
 * Parcel. Every status and conversion method looks only at the first detail entry and treats an
 * empty list as having nothing to receive. The level is parsed from the source content string.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcel
import android.os.Parcelable
import app.room.notify.ReceiveStatusListener
import com.lanlatix.weparty.module.room.data.RewardDetailData
import com.lanlatix.weparty.zalvovo.data.RewardItemData
import com.lanlatix.weparty.module.room.data.CalneNorOperatorType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 游戏活动奖励信息
 */
data class GameActivityRewardInfo(
    @SerializedName(value = "rewardTypeName")
    @GsonNullable
    val rewardTypeName: String? = null,
    @SerializedName(value = "detailList")
    val detailList: List<RewardDetailSource>,
    @SerializedName(value = "rewardSourceContent")
    val rewardSourceContent: String
) : ReceiveStatusListener, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameActivityRewardInfo> {
            // Reads the fields in the same order that writeToParcel writes them: name, count, that
            // many detail entries, then content. Changing the order in one method without the
            // other breaks unparceling.
            override fun createFromParcel(parcel: Parcel): GameActivityRewardInfo {
                val rewardTypeName = parcel.readString()
                val detailListSize = parcel.readInt()
                val detailList = mutableListOf<RewardDetailSource>()
                repeat(detailListSize) {
                    detailList.add(RewardDetailSource.CREATOR.createFromParcel(parcel))
                }
                val rewardSourceContent = parcel.readString()
                // The content is declared non-null, so a null read here throws.
                return GameActivityRewardInfo(rewardTypeName, detailList, rewardSourceContent!!)
            }

            override fun newArray(size: Int): Array<GameActivityRewardInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * These are the receiveStatus codes; hasRewardToReceived compares against
         * STATUS_UNRECEIVED.
         */
        const val STATUS_UNRECEIVED = 0
        const val STATUS_RECEIVED = 1
        const val STATUS_INSUFFICIENT = 2
    }

    /**
     * Only the first detail entry is updated, and an empty list is left unchanged.
     */
    override fun changeReceiveStatus(receiveStatus: Int) {
        if (detailList.isEmpty())
            return
        detailList[0].receiveStatus = receiveStatus
    }

    /**
     * Copies the reward items of the first entry into RewardDetailData tagged LUCKY_GAME_REWARD.
     * It returns null when the list is empty, and a null item list gives an empty reward list.
     */
    fun translateToRewardDetail(): RewardDetailData? {
        if (detailList.isEmpty())
            return null
        val rewardList = mutableListOf<RewardItemData>()
        detailList[0].rewardItemList?.forEach {
            rewardList.add(
                RewardItemData(
                    it.rewardResourceUrl,
                    it.num,
                    it.rewardResourceType,
                    it.rewardResourceName,
                    it.rewardValue
                )
            )
        }
        return RewardDetailData(CalneNorOperatorType.LUCKY_GAME_REWARD, rewardList)
    }

    /**
     * Returns true only when the first entry has status 0 (unreceived) and at least one reward
     * item.
     */
    fun hasRewardToReceived(): Boolean {
        return if (detailList.isEmpty()) {
            false
        } else {
            val data = detailList[0]
            data.receiveStatus == STATUS_UNRECEIVED && data.rewardItemList.isNullOrEmpty().not()
        }
    }

    /**
     * For example, "3" gives 3, while "abc" gives 0 because the parse exception is caught.
     */
    val level: Int
        get() = try {
            rewardSourceContent.toInt()
        } catch (e: Exception) {
            0
        }

    /**
     * Compares only the type name and the content, ignoring the details and their statuses.
     */
    override fun isContentSame(newItem: ReceiveStatusListener): Boolean {
        return newItem is GameActivityRewardInfo && rewardTypeName == newItem.rewardTypeName && rewardSourceContent == newItem.rewardSourceContent
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rewardTypeName)
        out.writeInt(detailList.size)
        detailList.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(rewardSourceContent)
    }


}
