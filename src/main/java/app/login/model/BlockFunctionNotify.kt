/*
 * Has the same shape as the account notice: seqid, uid and a nullable content, held in mutable
 * fields.
 */
package app.login.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class BlockFunctionNotify(
    @SerializedName("seqid")
    var seqId: Long,
    @Must
    @SerializedName("uid")
    var uid: Long,
    @GsonNullable
    @SerializedName("content")
    var content: String?
)
