/*
 * Request body pairing locally held session info with a seqId that defaults to 0.
 */
package app.message.model

import com.google.gson.annotations.SerializedName

data class PullOfficialSessionReq(
    @SerializedName("localSessionInfo")
    private val localSessionInfo: LocalSessionInfo,
    @SerializedName("seqId")
    private val seqId: Long = 0
)
