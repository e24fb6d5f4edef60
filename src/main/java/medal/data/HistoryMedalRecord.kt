/*
 * Gson-mapped pair of a medal id and its sub-level.
 */
package medal.data

import com.google.gson.annotations.SerializedName

data class HistoryMedalRecord(
    @SerializedName("medalId") val medalId: Long,
    @SerializedName("subLevel") val subLevel: Int,
)
