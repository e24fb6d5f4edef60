/*
 * Builds and keeps several device identifiers. The first is a local ID hashed from Android ID,
 * serial number, model, memory and package name, with a random hash as fallback. The second is a
 * server-issued ID obtained by sending identifiers and two hardware hashes through
 * config.updateDeviceId. reset launches that request, stores the returned ID and notifies
 * registered DeviceIdListener instances; fetchDeviceId suspends on those callbacks when no ID is
 * held. One 64-bit murmur hash covers model, cores, memory, storage and screen, the other sensors
 * xor network interface names. Private fields cache the serial number, Android ID, local ID and
 * total memory after the first read.
 */
package com.lanlatix.frame.deviceid

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import io.bytes.ByteWriter
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.DigestUtil
import com.lanlatix.frame.util.HexFormatter
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.common.data.ServerError
import effect.EffectUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listener.DeviceIdListener
import app.log.Logger3
import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileReader
import java.net.NetworkInterface
import java.util.UUID
import kotlin.coroutines.resume

internal class DeviceIdService(private val config: DeviceIdApi) : BaseFrame<DeviceIdListener>(), DeviceIdSource {

    /**
     * Cache for serialNumberCached; a null result from readSerialNumber leaves it null, so the
     * properties are read again on the next access.
     */
    private var serialNumber: String? = null

    /**
     * Cache for getSystemAndroidId; after a failed read it holds an empty string, so that read is
     * not retried.
     */
    private var androidId: String? = null

    /**
     * Server-issued ID, written only through storeDeviceId.
     */
    private var deviceId: String? = null

    /**
     * Local ID, computed on the first getCachedId call and kept for the life of this object.
     */
    private var localDeviceId: String? = null

    /**
     * The ID sent as newCustomDeviceId in the most recent reset; deviceType reports it, and it is
     * empty until reset has run once.
     */
    private var oldDeviceId: String? = null

    /**
     * Set and cleared inside the launched coroutine, so a reset that starts while an earlier run
     * has not finished returns without doing anything.
     */
    private var isUpdating = false

    /**
     * -1 means total memory has not been read yet; getTotalMemory replaces it with the real value.
     */
    private var totalMemory = -1L

    /**
     * Used by cpuCoreCount so that only entries named cpu followed by digits are counted.
     */
    private val cpuFileFilter = FileFilter {
        isCpuFile(it)
    }

    /**
     * Prefers the value cached by config; when that is empty it falls back to the local hash ID
     * from getCachedId.
     */
    override suspend fun fetchAdvertisingId(): String = config.fetchCachedDeviceId().ifEmpty { getCachedId() }

    override fun getToken(): String {
        return deviceId ?: ""
    }

    /**
     * On first use it hashes stable identifiers. If Android ID and serial are both empty the hash
     * is null, so a random ID is used instead; this object keeps it only in memory. Each call also
     * passes the ID to EffectUtils.setUniqueId.
     */
    override fun getCachedId(): String {
            if (localDeviceId == null) {
                localDeviceId = generateDeviceIdHash()
                if (localDeviceId.isNullOrEmpty()) {
                    localDeviceId = generateRandomDeviceId()
                }
            }
            EffectUtils.setUniqueId(localDeviceId ?: "")
            if (AppBaseHolder.instance.isDebug) {
                "getDeviceId:$localDeviceId"
            }
            return localDeviceId ?: ""
        }

    override val deviceType: String
        get() {
        return oldDeviceId ?: ""
    }

    /**
     * When no server ID is held, it adopts EffectUtils.getUniqueId() through storeDeviceId, so the
     * non-null assertion depends on that call not returning null.
     */
    override val fingerprint: String
        get() {
        if (deviceId.orEmpty().isEmpty()) {
            storeDeviceId(EffectUtils.getUniqueId())
        }
        return deviceId!!
    }

    /**
     * Runs in a coroutine from BaseFrame.launch. It collects the current fingerprint, the local or
     * cached ID, the cached ID from config, Android ID, MAC and both hashes as hex, then sends
     * them in one request. On success it stores the new ID, hands it to EffectUtils and notifies
     * listeners; on failure it passes the error to listeners.
     */
    override fun reset() {
        launch {
            if (isUpdating) {
                return@launch
            }
            isUpdating = true

            // Reading fingerprint first may fill deviceId from EffectUtils before the request is
            // built.
            val fingerprint = this@DeviceIdService.fingerprint
            val previousDeviceId = fetchAdvertisingId()
            oldDeviceId = previousDeviceId
            val googleAdId = config.fetchCachedDeviceId()
            val androidId = getAndroidId()
            val mac = getMac()
            val reportHashInfo = HexFormatter.toHexString(normalDeviceInfoHash)
            val cacheInfoHash = HexFormatter.toHexString(hardwareHash)
            Logger3.i(
                LOG_TAG,
                "updateDeviceId, deviceId:$fingerprint, oldDeviceId:$previousDeviceId, gAid:$googleAdId, androidId:$androidId, mac:$mac, normalDeviceInfo:$reportHashInfo, advanceDeviceInfo:$cacheInfoHash"
            )
            val result = config.updateDeviceId(
                deviceId = fingerprint,
                newCustomDeviceId = previousDeviceId,
                gaid = googleAdId,
                androidId = androidId,
                mac = mac,
                normalDeviceInfo = reportHashInfo,
                advanceDeviceInfo = cacheInfoHash
            )
            when (result) {
                is Result2.Success -> {
                    if (AppBaseHolder.instance.isDebug) {
                        "updateDeviceId, $result"
                    }
                    val id = result.data
                    storeDeviceId(id)
                    EffectUtils.rspUniqueId(id)
                    dispatchSuccess(id)
                }

                is Result2.Failure -> {
                    Logger3.w(LOG_TAG, "updateDeviceId, $result")
                    dispatchFailure(result.error)
                }
            }
            isUpdating = false
        }
    }

    /**
     * Stores even a null or empty value, but clears config's cache only for a non-empty ID, so an
     * empty result never wipes it.
     */
    private fun storeDeviceId(newDeviceId: String?) {
        deviceId = newDeviceId
        if (!newDeviceId.isNullOrEmpty()) {
            config.clearCache()
        }
    }

    // Formats a 6-byte hardware address as "XX:XX:XX:XX:XX:XX"
    private fun formatMac(bytes: ByteArray?): String {
        // Only exactly six bytes are formatted; anything else yields an empty string, which getMac
        // reports as no MAC.
        if (bytes != null && bytes.size == 6) {
            // 17 characters: 6 bytes × 2 hex digits plus 5 colons.
            val chars = CharArray(17)
            var index = 0
            for (i in 0 until 6) {
                val b = bytes[i].toInt()
                // Masking makes negative bytes safe: byte -1 becomes int -1, (-1 and 0xf0) shr 4 =
                // 15, giving 'F'.
                chars[index] = HEX_DIGITS[(b and 0xf0) shr 4]
                chars[index + 1] = HEX_DIGITS[b and 0xf]
                // The last byte gets no separator, so index stops at 15 and the array is exactly
                // filled.
                if (i != 5) {
                    chars[index + 2] = ':'
                    index += 3
                }
            }
            return String(chars)
        }
        return ""
    }

    private val normalDeviceInfoHash: Long
        get() {
            // Memory and storage are bucketed to whole GB before joining, so small capacity
            // differences between readings do not change the hash.
            val totalInfo =
                Build.MODEL + "," + cpuCoreCount + "," + memoryLevelGb + "," + storageSizeGb + "," + screenInfo
            if (AppBaseHolder.instance.isDebug) {
                "getNormalDeviceInfoHash, totalInfo:$totalInfo"
            }
            return DigestUtil.murmurHash3x64(totalInfo)
        }

    private val memoryLevelGb: Int
        get() {
            // Without an ActivityManager, memory comes from /proc/meminfo; a failed parse there
            // gives 0 bytes and so 0 GB.
            val activityManager = AppUtil.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val memoryInfo = ActivityManager.MemoryInfo()
            return if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo)
                bytesToGb(memoryInfo.totalMem)
            } else {
                bytesToGb(getTotalMemorySize())
            }
        }

    // Total storage rounded up to the next power of two, in GB
    private val storageSizeGb: Int
        get() {
            val path = Environment.getDataDirectory().path
            val statFs = StatFs(path)
            val totalSizeLong = statFs.totalBytes
            // Starts at 1 GiB and doubles while total is larger: 100 GiB becomes 128, exactly 64
            // GiB stays 64, and anything up to 1 GiB gives 1.
            var counter = 1024L * 1024L * 1024L
            while (totalSizeLong > counter) {
                counter = counter shl 1
            }
            val result = (counter shr 30).toInt()
            return result
        }

    private val screenInfo: String
        get() {
            val windowManager: WindowManager? =
                AppUtil.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val displayMetrics: DisplayMetrics = if (windowManager != null) {
                DisplayMetrics().apply {
                    windowManager.defaultDisplay.getRealMetrics(this)
                }
            } else {
                DensityUtil.getDisplayMetrics()
            }
            // Produces, for example, "1080x2400 420.0x420.0": pixel size, then horizontal and
            // vertical dpi.
            return "" + displayMetrics.widthPixels + "x" + displayMetrics.heightPixels + " " + displayMetrics.xdpi + "x" + displayMetrics.ydpi
        }

    private val cpuCoreCount: Int
        get() = try {
            // If listing fails or returns null, reading size throws and the catch falls back to
            // availableProcessors.
            val cpuFiles = File("/sys/devices/system/cpu/")
                .listFiles(cpuFileFilter)
            cpuFiles.size
        } catch (e: Exception) {
            Logger3.e(LOG_TAG, "getCPUCores", e)
            val cpuDetails = Runtime.getRuntime().availableProcessors()
            cpuDetails
        }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(): String {
        var androidId: String? = null
        try {
            androidId = Settings.Secure.getString(
                AppUtil.getContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            Logger3.w(LOG_TAG, "getAndroidId fail, for ${e.message}")
        }
        androidId = androidId ?: ""
        // This one fixed value is treated as no ID and reported as empty.
        if ("9774d56d682e549c" == androidId) {
            androidId = ""
        }
        return androidId
    }

    /**
     * Used only for the local ID hash. It reads through Settings.System with the ANDROID_ID key
     * and caches the result, including an empty string on failure.
     */
    private fun getSystemAndroidId(): String? {
        if (androidId == null) {
            androidId = try {
                Settings.System.getString(
                    AppUtil.getContext().contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } catch (e: Exception) {
                Logger3.w(LOG_TAG, "getAndroidId fail, for ${e.message}")
                ""
            }
        }
        if (AppBaseHolder.instance.isDebug) {
            "getAndroidId:$androidId"
        }
        return androidId
    }

    private fun getMac(): String {
        val mac = formatMac(getMacBytes())
        // The placeholder address is reported as empty, the same as a missing interface.
        if (TextUtils.isEmpty(mac) || mac == PLACEHOLDER_MAC) {
            return ""
        }
        return mac
    }

    /**
     * Joins every interface name with commas and drops the trailing one, so "wlan0,lo," becomes
     * "wlan0,lo"; returns empty when enumeration is null or throws.
     */
    private fun getNetworkInterfaceNames(): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""

            val builder = StringBuilder(1024)
            while (interfaces.hasMoreElements()) {
                builder.append(interfaces.nextElement().name).append(',')
            }
            if (builder.isNotEmpty()) {
                builder.setLength(builder.length - 1)
            }
            return builder.toString()
        } catch (e: Exception) {
            Logger3.e(LOG_TAG, "getNetworkInterfaceNames", e)
        }
        return ""
    }

    private val hardwareHash: Long
        get() {
            val sensorHash = getSensorHash()
            val interfaceNames = getNetworkInterfaceNames()
            val interfaceHash = DigestUtil.murmurHash3x64(interfaceNames)
            // Without a SensorManager the sensor hash is 0, so the result equals the interface
            // hash alone.
            return sensorHash xor interfaceHash
        }

    private val serialNumberCached: String?
        get() {
            if (serialNumber == null) {
                serialNumber = readSerialNumber()
            }
            if (AppBaseHolder.instance.isDebug) {
                "getSN:$serialNumber"
            }
            return serialNumber
        }

    /**
     * Tries four system properties in a fixed order through reflection on SystemProperties.get,
     * moving on only while the value is empty, then falls back to Build.SERIAL. "unknown" becomes
     * null, and any exception, including reflection failure, also gives null.
     */
    private fun readSerialNumber(): String? {
        val serialNumber: String? = try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getMethod("get", String::class.java)
            var serialNumber: String? = getMethod.invoke(systemProperties, "gsm.sn1") as? String ?: ""
            if (serialNumber == "") {
                serialNumber = getMethod.invoke(systemProperties, "ril.serialnumber") as? String ?: ""
            }
            if (serialNumber == "") {
                serialNumber = getMethod.invoke(systemProperties, "ro.serialno") as? String ?: ""
            }
            if (serialNumber == "") {
                serialNumber = getMethod.invoke(systemProperties, "sys.serialnumber") as? String ?: ""
            }
            if (serialNumber == "") {
                serialNumber = Build.SERIAL
            }
            if (serialNumber == "unknown") null else serialNumber
        } catch (e: Exception) {
            null
        }
        if (AppBaseHolder.instance.isDebug) {
            "getSerialNumber:$serialNumber"
        }
        return serialNumber
    }

    private fun getTotalMemory(): Long {
        // Reads totalMem once and returns the cached value afterwards; the cast assumes the
        // activity service exists.
        if (totalMemory != -1L) {
            return totalMemory
        }
        val memInfo = ActivityManager.MemoryInfo()
        AppUtil.getContext()
            .getSystemService(Context.ACTIVITY_SERVICE)
            .let { it as ActivityManager }
            .getMemoryInfo(memInfo)
        totalMemory = memInfo.totalMem
        return totalMemory
    }

    /**
     * Takes only the first line of /proc/meminfo and strips all non-digits, so "MemTotal: 3884252
     * kB" gives 3884252, times 1024 = 3977474048 bytes. Any failure returns 0.
     */
    private fun getTotalMemorySize(): Long {
        val tag = "getTotalMemorySize"
        val memory: Int
        try {
            val bufferedReader = BufferedReader(FileReader("/proc/meminfo"), 2048)
            val readLine = bufferedReader.readLine()!!
            val memoryStr = readLine.substring(readLine.indexOf("MemTotal:"))
            bufferedReader.close()
            memory = memoryStr.replace("\\D+".toRegex(), "").toInt()
        } catch (e: Exception) {
            Logger3.e(LOG_TAG, tag, e)
            return 0
        }
        return memory * 1024L
    }

    /**
     * Runs on the background dispatcher. A non-empty fingerprint is returned at once; otherwise a
     * listener is registered before reset is called, so the result cannot arrive unseen. The
     * listener removes itself on its first callback, and once plus isActive keep the continuation
     * from being resumed twice.
     */
    private suspend fun getNewDeviceId(): Result2<String> {
        return withContext(Dispatcher.background()) {
            val fingerprint = this@DeviceIdService.fingerprint
            return@withContext if (fingerprint.isNotEmpty()) {
                Result2.Success(fingerprint)
            } else {
                suspendCancellableCoroutine { cont ->
                    var once = false
                    addListener(object : DeviceIdListener {
                        override fun onFailure(error: ServerError) {
                            removeListener(this)
                            if (cont.isActive && !once) {
                                once = true
                                cont.resume(Result2.Failure(error))
                            }
                        }

                        override fun onSuccess(deviceId: String) {
                            removeListener(this)
                            if (cont.isActive && !once) {
                                once = true
                                cont.resume(Result2.Success(deviceId))
                            }
                        }
                    })
                    reset()
                }
            }
        }
    }

    override suspend fun fetchDeviceId(): String {
        // Any failure collapses to an empty string, so callers cannot tell an error from an empty
        // ID.
        return (getNewDeviceId() as? Result2.Success)?.data.orEmpty()
    }

    /**
     * Only the wlan0 interface is considered; null when it is absent, has no address, or
     * enumeration throws.
     */
    private fun getMacBytes(): ByteArray? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                if (networkInterface.name == "wlan0") {
                    return networkInterface.hardwareAddress
                }
            }
        } catch (e: Exception) {
            Logger3.e(LOG_TAG, "getMacInArray", e)
        }
        return null
    }

    private fun generateDeviceIdHash(): String? {
        val androidId = getSystemAndroidId() ?: ""
        val serialNumber = serialNumberCached ?: ""
        val deviceBrand = Build.MODEL
        val totalMemory = getTotalMemory()
        val packageName = AppContextHolder.packageName()

        // Returning null here makes getCachedId fall back to a random ID.
        if (androidId.isEmpty() && serialNumber.isEmpty()) {
            return null
        }
        // Fields are concatenated without separators before the MD5.
        return CharSequenceUtil.md5("$androidId$serialNumber$deviceBrand$totalMemory$packageName")
    }

    /**
     * Uses a fresh UUID and the current time, so every call produces a different ID.
     */
    private fun generateRandomDeviceId(): String {
        val uuid = UUID.randomUUID()
        val deviceBrand = Build.MODEL
        val packageName = AppContextHolder.packageName()
        val currentTimeMillis = System.currentTimeMillis()
        return CharSequenceUtil.md5("$uuid$deviceBrand$currentTimeMillis$packageName")
    }

    private fun getSensorHash(): Long {
        val sensorManager = AppUtil.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        if (null == sensorManager) return 0

        // Each sensor's name, vendor, version, type, range, resolution, power and min delay are
        // written in list order. Only the bytes up to position are hashed, so the order of
        // getSensorList affects the result.
        val writer = ByteWriter(1024)
        val sensors = sensorManager.getSensorList(Sensor.TYPE_ALL)
        for (sensor: Sensor in sensors) {
            writer.writeString(sensor.name)
            writer.writeString(sensor.vendor)
            writer.writeInt(sensor.version)
            writer.writeInt(sensor.type)
            writer.writeFloat(sensor.maximumRange)
            writer.writeFloat(sensor.resolution)
            writer.writeFloat(sensor.power)
            writer.writeInt(sensor.minDelay)
        }
        return DigestUtil.murmurHash3x64Bytes(writer.toByteArray(), writer.position)
    }

    private fun dispatchSuccess(deviceId: String) {
        // Delivers the ID to every registered listener, including the one-shot listener from
        // getNewDeviceId.
        notifyListeners { it.onSuccess(deviceId) }
    }

    // Whole gigabytes, rounded up
    private fun bytesToGb(bytes: Long): Int {
        // Shifting by 30 gives whole GiB, and any remaining low 30 bits add one: exactly 8 GiB
        // gives 8, 7.6 GiB gives 7 + 1 = 8, and 0 gives 0.
        return (bytes shr 30).toInt() + if ((bytes and 0x3fffffffL) == 0L) 0 else 1
    }

    private fun dispatchFailure(error: ServerError) {
        notifyListeners { it.onFailure(error) }
    }

    companion object {
        private const val LOG_TAG = "tag_dev_id"

        // Address reported when the real MAC is hidden by the system
        private const val PLACEHOLDER_MAC = "02:00:00:00:00:00"

        private val HEX_DIGITS =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        /**
         * Accepts "cpu" followed only by digits, such as "cpu0" or "cpu12"; "cpufreq" and
         * "cpuidle" fail. A bare "cpu" also passes because the digit loop never runs.
         */
        private fun isCpuFile(file: File): Boolean {
            val path = file.name
            return if (path.startsWith("cpu")) {
                var i = 3
                val n = path.length
                while (i < n) {
                    if (path[i] < '0' || path[i] > '9') {
                        return false
                    }
                    i++
                }
                true
            } else {
                false
            }
        }
    }
}
