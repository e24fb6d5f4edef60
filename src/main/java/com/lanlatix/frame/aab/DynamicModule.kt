/*
 * Describes an installable feature that gets progress and split-install state callbacks, tracks
 * its session and error code, and starts its install through register.
 */
package com.lanlatix.frame.aab

import app.progress.ProgressListener
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener

interface DynamicModule : ProgressListener, SplitInstallStateUpdatedListener {
    val featureName: String
    var sessionId: Int
    var errorCode: Int
    fun register()
}
