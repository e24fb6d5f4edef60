/*
 * Gson-mapped board selector carried by rank and like requests and replies; roomId defaults to
 * null.
 */
package app.rank

import com.google.gson.annotations.SerializedName

data class BoardInfo(
    @SerializedName("range")
    var range: Int = 0,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("time")
    var time: Int = 0,
    @SerializedName("roomId")
    var roomId: Long? = null,
) {
    companion object
}
