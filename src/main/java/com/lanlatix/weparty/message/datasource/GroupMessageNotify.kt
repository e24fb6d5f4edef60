/*
 * Gson model of a group message push, holding a list of new sessions, a single session and a
 * sequence id; only newSessionInfoList is public, and it and seqId are marked @Must.
 */
package com.lanlatix.weparty.message.datasource

import app.message.model.SessionInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GroupMessageNotify(
    @SerializedName("newSessionInfo") private val newSessionInfo: SessionInfo,
    @Must @SerializedName("newSessionInfoList") val newSessionInfoList: List<SessionInfo>,
    @Must @SerializedName("seqId") private val seqId: Long
)
