/*
 * Gson-mapped paged response that wraps history entries with the paging counters total, size and
 * current.
 */
package medal.data

import com.google.gson.annotations.SerializedName

data class HistoryMedalRes(
    @SerializedName("records") val records: List<HistoryMedalData>,
    @SerializedName("total") val total: Int,
    @SerializedName("size") val size: Int,
    @SerializedName("current") val current: Int,
)
