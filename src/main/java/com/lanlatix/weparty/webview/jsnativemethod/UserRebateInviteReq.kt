/*
 * Gson request carrying the invitation code under the key invitationCode, marked Must.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class UserRebateInviteReq(
    @Must
    @SerializedName("invitationCode")
    var invitationCode: String
)
