package com.lanlatix.weparty.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import consumer.PermissionResultConsumer

/**
 * One permission's outcome. neverAskAgain is the system's shouldShowRequestPermissionRationale
 * for it after the request: true while a new request still shows the system dialog.
 */
class PermissionResult(val permission: String, val granted: Boolean, val neverAskAgain: Boolean)

/**
 * Asks for runtime permissions from an activity: collect them with permission(s), then subscribe
 * to get true when all are granted. Permissions already granted are answered at once; the others
 * go through the system dialog, from a headless fragment added to the activity.
 */
class PermissionRequest(private val activity: FragmentActivity) {

    private val permissions = LinkedHashSet<String>()

    fun permission(vararg permission: String) = apply { permissions.addAll(permission) }

    fun permissions(vararg permission: String) = permission(*permission)

    fun withPermission(vararg permission: String) = permission(*permission)

    fun requestPermissions(vararg permission: String) = permission(*permission)

    /**
     * Asks for one permission and hands over its PermissionResult.
     */
    fun requestPermission(permission: String) = Single(permission(permission))

    fun subscribe(callback: (Boolean) -> Unit) {
        ask { results -> callback(results.all { it.granted }) }
    }

    fun subscribe(consumer: PermissionResultConsumer<Boolean>) = subscribe { granted: Boolean -> consumer.accept(granted) }

    fun callback(callback: (Boolean) -> Unit) = subscribe(callback)

    fun onResult(callback: (Boolean) -> Unit) = subscribe(callback)

    fun request(callback: (Boolean) -> Unit) = subscribe(callback)

    private fun ask(onResults: (List<PermissionResult>) -> Unit) {
        val asked = permissions.toTypedArray()
        if (asked.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onResults(asked.map { PermissionResult(it, true, false) })
            return
        }
        val fragment = PermissionFragment()
        fragment.onResults = onResults
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
        @Suppress("DEPRECATION")
        fragment.requestPermissions(asked, REQUEST_CODE)
    }

    class Single(private val request: PermissionRequest) {
        fun subscribe(consumer: PermissionResultConsumer<PermissionResult>) {
            request.ask { results -> results.firstOrNull()?.let { consumer.accept(it) } }
        }
    }

    /**
     * Receives the system dialog's answer, hands it on and removes itself.
     */
    class PermissionFragment : Fragment() {
        var onResults: ((List<PermissionResult>) -> Unit)? = null

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val results = permissions.mapIndexed { index, permission ->
                @Suppress("DEPRECATION")
                PermissionResult(
                    permission,
                    grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED,
                    shouldShowRequestPermissionRationale(permission)
                )
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            onResults?.invoke(results)
            onResults = null
        }
    }

    private companion object {
        const val TAG = "PermissionRequest"
        const val REQUEST_CODE = 0x5a1
    }
}
