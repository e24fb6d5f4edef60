/*
 * Rank board response: room totals, topContributeUsers read into rankInfoList, and coins and rank,
 * all defaulting to zero or an empty list.
 */
package talrilix

import com.google.gson.annotations.SerializedName

data class TalriLixRes(@SerializedName("roomId")var roomId:Long = 0,
                       @SerializedName("totalCoins")var totalCoins:Long = 0,
                       @SerializedName("topContributeUsers")var rankInfoList:List<RankInfo> = listOf(),
                       @SerializedName("coins")var coins:Long = 0,
                       @SerializedName("rank")var rank:Int = 0)
