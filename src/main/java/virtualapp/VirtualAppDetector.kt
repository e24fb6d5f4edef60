package virtualapp

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File

/**
 * Signs that the app runs inside a virtual-app container (a cloned or sandboxed copy): its data
 * under another package's folder, another user's space, or a blacklisted container installed.
 */
object VirtualAppDetector {

    /** The app's own files should lie under a folder named for its package. */
    fun checkByPrivateFilePath(context: Context): Boolean =
        !context.filesDir.absolutePath.contains(context.packageName)

    /** The installed package's data dir should be the one the app writes to. */
    fun checkByOriginApkPackageName(context: Context): Boolean {
        val dataDir = context.applicationInfo.dataDir ?: return false
        return context.applicationInfo.packageName != context.packageName ||
            !context.filesDir.absolutePath.startsWith(File(dataDir).absolutePath)
    }

    /** Running in a secondary user (a dual-app space). */
    val isSecondaryUser: Boolean
        get() = Process.myUid() / 100000 != 0

    /** Libraries mapped from another package's data folder show a host app loading this one. */
    fun isRunningInVirtualApk(packageName: String): Boolean {
        val maps = File("/proc/self/maps")
        if (!maps.canRead()) return false
        return runCatching {
            maps.useLines { lines ->
                lines.any { line ->
                    val path = line.substringAfter('/', "")
                    (path.startsWith("data/data/") || path.startsWith("data/user/")) && !path.contains(packageName)
                }
            }
        }.getOrDefault(false)
    }

    /** True when a package named in the JSON file at [filePath] is installed. */
    fun hasBlacklistedPackage(context: Context, filePath: String?): Boolean {
        val file = filePath?.let { File(it) }?.takeIf { it.isFile } ?: return false
        val names = runCatching { strings(JsonParser.parseString(file.readText())) }.getOrDefault(emptyList())
        return names.any { name ->
            try {
                context.packageManager.getPackageInfo(name, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    private fun strings(element: JsonElement): List<String> = when {
        element.isJsonArray -> element.asJsonArray.flatMap { strings(it) }
        element.isJsonObject -> element.asJsonObject.entrySet().flatMap { strings(it.value) }
        element.isJsonPrimitive && element.asJsonPrimitive.isString -> listOf(element.asString)
        else -> emptyList()
    }
}
