/*
 * Response payload wrapping a Long room id, serialized by Gson as "roomId".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GetJoinedRoomIdRes(
    @SerializedName("roomId")
    val roomId: Long
)
