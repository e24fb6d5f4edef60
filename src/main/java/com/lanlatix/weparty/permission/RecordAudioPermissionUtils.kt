/*
 * Wraps the microphone permission request and keeps a process-wide cached grant state, so callers
 * can tell when a grant is new.
 */
package com.lanlatix.weparty.permission

import android.Manifest
import androidx.fragment.app.FragmentActivity

object RecordAudioPermissionUtils {

    private var cachedGranted: Boolean? = null

    /**
     * 发起麦克风权限请求，回调结果。
     * callback(granted, limited, wasNewlyGranted)
     * 其中 wasNewlyGranted=true 表示此次请求前未授权，现在已授权。
     */
    fun requestPermissionWithRetry(activity: FragmentActivity, tip: String, retryCount: Int, callback: (granted: Boolean, limited: Boolean, wasNewlyGranted: Boolean) -> Unit) {
        // Filled from the system only while empty. Calling setGranted(null) forces a fresh check
        // on the next request.
        if (cachedGranted == null) {
            cachedGranted = PermissionUtils.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)
        }

        PermissionUtils.requestPermissionWithRetry(
            activity,
            permission = Manifest.permission.RECORD_AUDIO,
            tip = tip,
            retryCount = retryCount,
        ) { granted, limited ->
            val wasNewlyGranted = granted && cachedGranted == false
            cachedGranted = granted
            callback(granted, limited, wasNewlyGranted)
        }
    }

    fun getGranted(): Boolean? = cachedGranted

    fun setGranted(value: Boolean?) {
        cachedGranted = value
    }
}
