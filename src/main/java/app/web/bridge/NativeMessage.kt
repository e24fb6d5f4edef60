/*
 * A generic message with a type string and an optional payload, mapped by Gson field names.
 */
package app.web.bridge

import com.google.gson.annotations.SerializedName

data class NativeMessage<T>(
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: T? = null
)
