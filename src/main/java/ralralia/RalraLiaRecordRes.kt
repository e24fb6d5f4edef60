/*
 * Gson response pairing a list of RalraLiaRecord entries with an Int current.
 */
package ralralia

import com.google.gson.annotations.SerializedName

data class RalraLiaRecordRes(
    @SerializedName("records")
    var records: List<RalraLiaRecord>,
    @SerializedName("current")
    var current: Int
)
