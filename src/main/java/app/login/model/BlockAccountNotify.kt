/*
 * Maps the JSON keys seqid, uid and content onto mutable fields, with content allowed to be null.
 */
package app.login.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class BlockAccountNotify(
    @SerializedName("seqid")
    var seqId: Long,
    @Must
    @SerializedName("uid")
    var uid: Long,
    @GsonNullable
    @SerializedName("content")
    var content: String?
)
