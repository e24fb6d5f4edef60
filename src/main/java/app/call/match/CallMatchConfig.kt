/*
 * Matching settings from the server: timeout and polling interval in seconds, remaining match
 * chances, the paid-match coin price and whether the entrance is shown.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class CallMatchConfig(
    @Must @SerializedName("matchTimeutSeconds") var timeoutS: Long,
    @Must @SerializedName("matchQueryInterval") var queryIntervalS: Long,
    @Must @SerializedName("matchChance") var remainTimes: Int,
    @Must @SerializedName("paidMatchCoinPrice") var coinPrice: Int,
    @Must @SerializedName("entranceVisible") var entranceVisible: Boolean
)
