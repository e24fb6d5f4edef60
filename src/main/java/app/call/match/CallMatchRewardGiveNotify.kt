/*
 * Reward notice for a match room; roomId is read from the matchChannel key, alongside the currency
 * type and amount.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class CallMatchRewardGiveNotify(
    @Must @SerializedName("matchChannel") var roomId: Long,
    @Must @SerializedName("rewardUid") var rewardUid: Long,
    @Must @SerializedName("currencyType") var currencyType: Int,
    @Must @SerializedName("currencyValue") var currencyValue: Int
)
