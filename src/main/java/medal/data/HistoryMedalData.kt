/*
 * Gson-mapped medal history entry with an id, text content and creation timestamp.
 */
package medal.data

import com.google.gson.annotations.SerializedName

data class HistoryMedalData(
    @SerializedName("id") val id: Long,
    @SerializedName("content") val content: String,
    @SerializedName("createTime") val createTime: Long,
)
