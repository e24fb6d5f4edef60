/*
 * Request payload for isUserOnMic holding a set of Long uids under the JSON key "uidSet".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class UserOnMicReq(
    @SerializedName("uidSet")
    var uidSet: Set<Long>
)
