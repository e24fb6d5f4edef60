/*
 * Gson request body pairing a list of user ids with one duration value.
 */
package com.lanlatix.weparty.couple.data

import com.google.gson.annotations.SerializedName

data class ReportIntimacyOnMicTimeReq (
    @SerializedName("uids")
    private val uids: List<Long>,
    @SerializedName("duration")
    private val duration: Long
)
