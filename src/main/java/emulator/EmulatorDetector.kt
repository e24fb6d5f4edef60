package emulator

import android.content.Context
import android.os.Build

/** Tells an emulator from a device by the build properties emulators report. */
object EmulatorDetector {

    private val markers = listOf("generic", "emulator", "goldfish", "ranchu", "vbox", "genymotion", "sdk_gphone", "google_sdk")

    /** [callback], when given, also receives the result. */
    fun isEmulator(context: Context, callback: ((Boolean) -> Unit)?): Boolean {
        val props = listOf(Build.FINGERPRINT, Build.MODEL, Build.HARDWARE, Build.PRODUCT, Build.DEVICE, Build.MANUFACTURER)
            .map { (it ?: "").lowercase() }
        val result = props.any { prop -> markers.any { prop.contains(it) } } ||
            Build.MODEL?.contains("Android SDK built for") == true
        callback?.invoke(result)
        return result
    }
}
