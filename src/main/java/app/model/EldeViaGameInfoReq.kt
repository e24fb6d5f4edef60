/*
 * Request body that sends only the room id to Gson under the key roomId.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class EldeViaGameInfoReq(
    @SerializedName("roomId") val roomId: Long,
)
