/*
 * Gson response carrying a list of Long uids under the key uidList.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class SearchUsersRes(
    @SerializedName("uidList")
    var uidList: List<Long>,
)
