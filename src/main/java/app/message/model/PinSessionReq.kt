/*
 * Gson request body holding one private session id.
 */
package app.message.model

import com.google.gson.annotations.SerializedName

data class PinSessionReq(
    @SerializedName("sessionId")
    private val sessionId: String
)
