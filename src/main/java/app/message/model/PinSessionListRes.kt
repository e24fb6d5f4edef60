/*
 * Gson-mapped response holding a list of pin session id strings.
 */
package app.message.model

import com.google.gson.annotations.SerializedName

data class PinSessionListRes(
    @SerializedName("pinSessionList")
    val pinSessionList: List<String> = emptyList()
)
