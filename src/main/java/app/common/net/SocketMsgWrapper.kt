/*
 * Wraps a socket message together with a string-to-string info map for serialization.
 */
package app.common.net

import com.google.gson.annotations.SerializedName

data class SocketMsgWrapper<T>(
    @SerializedName("msg") val msg: SocketMsg<T>,
    @SerializedName("info") val info: HashMap<String, String>
)
