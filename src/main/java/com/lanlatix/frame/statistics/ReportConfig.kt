package com.lanlatix.frame.statistics

import android.content.Context
import okhttp3.OkHttpClient

/**
 * What the reporters read from the app: who the user is, where the events go, the room the user
 * is in. The app gives it through setConfigProvider.
 */
interface ReportConfig {

    val context: Context

    val appId: String

    val language: String

    val uid: Long

    /**
     * Null leaves gender out of the common params.
     */
    val gender: Int?

    val region: String

    val channelName: String

    /** The device id sent with each event. */
    val fingerprint: String

    val flavorCode: String

    /** Off means the install was not attributed to a campaign (an organic install). */
    val isAttributionOff: Boolean

    /**
     * The room the user is in, by its owner's uid; a null or non-positive id adds no room_id.
     */
    val ownerUid: Long?

    val micMode: Int?

    /** Where the WENEXT channel posts its batches. */
    val uploadUrl: String

    val reportTypes: List<ReportType>

    val httpClient: OkHttpClient

    fun reportClientError(statClientError: StatClientError?)
}
