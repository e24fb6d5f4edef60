/*
 * Gson model of a push for one session, with the session and a sequence id both marked @Must; only
 * the session is public.
 */
package com.lanlatix.weparty.message.datasource

import app.message.model.SessionInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class MessageNotify(
    @Must @SerializedName("newSessionInfo") val newSessionInfo: SessionInfo,
    @Must @SerializedName("seqId") private val seqId: Long
)
