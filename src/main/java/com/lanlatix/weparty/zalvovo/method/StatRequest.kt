/*
 * Gson-mapped body of a "stat" request: an event id plus string key/value event parameters.
 */
package com.lanlatix.weparty.zalvovo.method

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class StatReq(
    /** 统计事件的id */
    @Must
    @SerializedName("event_id")
    val eventId: String,
    @Must
    @SerializedName("events")
    val events: Map<String, String>
)
