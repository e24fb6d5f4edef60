/*
 * Topics request keyed by the peer's uid, sent as peerMatchedUid.
 */
package app.call.match

import com.google.gson.annotations.SerializedName

data class CallTopicsReq(
    @SerializedName("peerMatchedUid")
    val uid: Long
)
