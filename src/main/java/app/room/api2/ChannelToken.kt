/*
 * Wraps one token string, serialized under the key token and marked @Must.
 */
package app.room.api2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ChannelToken(
    @Must
    @SerializedName("token")
    var token: String = ""
)
