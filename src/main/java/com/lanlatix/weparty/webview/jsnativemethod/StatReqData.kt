/*
 * Gson request for stat, with a @Must event id under "event_id" and a @Must map of string event
 * parameters.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class StatReqData(
    @SerializedName("event_id")
    @Must
    val eventId: String,
    @SerializedName("events")
    @Must
    val events: Map<String, String>
)
