/*
 * Response holding the official session info, which may be null, and the seqId returned with it.
 */
package app.message.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class PullOfficialSessionRes(
    @GsonNullable
    @SerializedName("officialSessionInfo")
    val officialSessionInfo: SessionInfo?,
    @SerializedName("seqId")
    val seqId: Long
)
