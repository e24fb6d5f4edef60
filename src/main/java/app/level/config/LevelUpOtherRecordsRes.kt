/*
 * Gson-mapped response holding a list of LevelUpOtherRecord entries, plus the integer JSON fields
 * total, size and current beside it.
 */
package app.level.config

import com.google.gson.annotations.SerializedName

data class LevelUpOtherRecordsRes(
    @SerializedName("records")
    val records: List<LevelUpOtherRecord>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("current")
    val current: Int
)
