/*
 * Request payload for reportAfBackEvent, which maps JSON "event_name" to eventName, marked @Must,
 * and "params" to a parameter map.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ReportAfBackEventReq(
    @Must()
    @SerializedName("event_name")
    var eventName: String,
    @SerializedName("params")
    var params: Map<String, Any>
)
