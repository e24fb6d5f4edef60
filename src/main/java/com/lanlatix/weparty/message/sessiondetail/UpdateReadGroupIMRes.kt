/*
 * Gson response to a group read update, echoing seqId, group and session ids, plus the group's
 * FamilyInfo and a forbid flag that defaults to false.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.family.data.FamilyInfo
import com.google.gson.annotations.SerializedName

data class UpdateReadGroupIMRes(
    @SerializedName("seqId")
    val seqId: Long = 0L,

    @SerializedName("groupId")
    val groupId: Long = 0L,

    @SerializedName("sessionId")
    val sessionId: String = "",

    @SerializedName("familyInfo")
    val familyInfo: FamilyInfo,

    @SerializedName("forbid")
    val forbid: Boolean = false
)
