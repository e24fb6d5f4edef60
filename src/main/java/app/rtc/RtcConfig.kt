/*
 * Engine setup values: an app id, the Android Context and an optional log path.
 */
package app.rtc

import android.content.Context

data class RtcConfig(
    val appId: String,
    val context: Context,
    val logPath: String?
)
