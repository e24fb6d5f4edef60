/*
 * Gson body for reporting a token; seqId defaults to System.currentTimeMillis() when each instance
 * is created.
 */
package push.model

import com.google.gson.annotations.SerializedName

data class RegisterTokenReq(
    @SerializedName("deviceToken") private val deviceToken: String,
    @SerializedName("seqId") private val seqId: Long = System.currentTimeMillis(),
)
