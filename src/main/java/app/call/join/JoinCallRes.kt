/*
 * Join reply with a token and an rtcType integer, both under JSON keys of the same name.
 */
package app.call.join

import com.google.gson.annotations.SerializedName

data class JoinCallRes(
    @SerializedName("token")
    var token: String,
    @SerializedName("rtcType")
    var rtcType: Int
)
