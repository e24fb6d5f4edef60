/*
 * Gson-mapped socket message that pairs a URI with a typed payload; both fields are private.
 */
package app.common.net

import com.google.gson.annotations.SerializedName

data class SocketMsg<T>(
    @SerializedName("uri") private var uri: String,
    @SerializedName("data") private var data: T
)
