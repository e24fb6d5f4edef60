package com.lanlatix.frame.statistics

import android.content.Context
import okhttp3.o0Oo0oo_2

interface ReportConfig {

    fun reportTypes(): List<ReportType>

    /**
     * A null or non-positive id adds no room_id.
     */
    fun roomId(): Long?

    fun roomType(): Int?

    fun countryCode(): String

    fun languageCode(): String

    fun deviceId(): String

    fun appChannel(): String

    fun httpClient(): o0Oo0oo_2

    /**
     * Null leaves gender out of the common params.
     */
    fun gender(): Int?

    fun appName(): String

    fun context(): Context

    fun region(): String

    fun getUid(): Long

    fun reportError(error: StatClientError)

    fun extraInfo(): String

    fun organicInstall(): Boolean

}
