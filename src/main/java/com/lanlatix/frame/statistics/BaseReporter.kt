/*
 * Gathers an event's own parameters in a concurrent map. On report it builds fresh common app,
 * user, device and network fields, then sends the event to each channel listed in reportTypes.
 * Property2 bindings and putParams write the map, and submitReport reads it inside a task on
 * Dispatcher's executor. The map is never cleared, so values set before one report are sent again
 * by the next report of the same instance.
 */
package com.lanlatix.frame.statistics

import android.os.Bundle
import app.common.data.AppBaseHolder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.statistics.report.putParam
import com.lanlatix.frame.statistics.report.reportConfig
import com.lanlatix.frame.statistics.report.weNextReporter
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DeviceInfo
import com.lanlatix.frame.util.getNetworkOperator
import com.lanlatix.frame.util.getNetworkType
import com.lanlatix.frame.util.isNetworkAvailable
import java.util.concurrent.ConcurrentHashMap

abstract class BaseReporter(override val eventId: String) : BaseFrame<FrameCallback>(), StatEvent {

    /**
     * Read once when the reporter is built, so later config changes do not alter this instance's
     * channels.
     */
    override val reportTypes: List<ReportType> = reportConfig().reportTypes
    /**
     * ConcurrentHashMap rejects null values, which is why every writer drops or removes nulls
     * first.
     */
    private val extraParams = ConcurrentHashMap<String, Any?>()

    open fun putParams(map: Map<String, Any?>) {
        extraParams.putAll(map.filterValues { it != null })
    }

    /**
     * addParams and setParams both merge through putParams; neither clears keys set earlier.
     */
    fun addParams(map: Map<String, Any?>) = putParams(map)

    fun setParams(map: Map<String, Any?>) = putParams(map)

    fun commonParams(): MutableMap<String, Any?> {
        // 22 is the 20 keys put here plus event_time and event_value, which submitReport adds.
        val params = HashMap<String, Any?>(22).apply {
            put("platform", CommonEventValue.PLATFORM.ANDROID.value)
            put("app", reportConfig().appId)
            put("app_channel", reportConfig().channelName)
            put("uid", reportConfig().uid)
            put("device_id", reportConfig().fingerprint)
            if (reportConfig().gender != null) {
                put("gender", reportConfig().gender.toString())
            }
            put("region", reportConfig().region)
            // The same region value is sent under both region and country_code.
            put("country_code", reportConfig().region)
            put("language_code", reportConfig().language)
            put("version_code", AppContextHolder.versionCode)
            put("version_name", AppContextHolder.versionName())
            put("network_type", getNetworkType())
            put("network_operator", getNetworkOperator())
            put("network_available", if (isNetworkAvailable()) {
                CommonEventValue.NetworkAvailable.VALID.value
            } else {
                CommonEventValue.NetworkAvailable.INVALID.value
            })
            put("device_name", DeviceInfo.deviceName())
            put("os_version", DeviceInfo.osVersion())
            put("api_level", DeviceInfo.apiLevel())
            put("background", if (AppUtil.isBackground()) {
                CommonEventValue.Bool.TRUE.value
            } else {
                CommonEventValue.Bool.FALSE.value
            })
            put("organic_install", if (reportConfig().isAttributionOff) {
                CommonEventValue.Bool.TRUE.value
            } else {
                CommonEventValue.Bool.FALSE.value
            })
            put("action", action.value)
        }
        return params
    }

    open fun report() {
        submitReport(true)
    }

    /**
     * 提交上报
     */
    fun submitReport(uploadNow: Boolean) {
        // Taken on the calling thread, so event_time is the moment report was called, not when the
        // task runs.
        val eventTime = System.currentTimeMillis()
        Dispatcher.getExecutor().submit {
            val commonParams = commonParams()
            commonParams["event_time"] = eventTime
            // roomId和roomType取自reportConfig,覆盖事件自带的值
            reportConfig().ownerUid?.let {
                if (it > 0) {
                    extraParams["room_id"] = it.toString()
                }
            }
            reportConfig().micMode?.let {
                extraParams["room_type"] = it.toString()
            }
            // One Bundle of common then extra fields feeds Firebase, Facebook and AppsFlyer. It is
            // filled before event_value is added, so those channels never get the JSON.
            val firebaseBundleParams = Bundle()
            commonParams.forEach {
                putParam(it, firebaseBundleParams)
            }
            extraParams.forEach {
                putParam(it, firebaseBundleParams)
            }
            // WENEXT gets the common map with the extra fields packed as one JSON string in
            // event_value; an empty or null JSON adds no event_value.
            if (reportTypes.contains(ReportType.WENEXT)) {
                val jsonString = extraParams.toJson2()
                if (!jsonString.isNullOrEmpty()) {
                    commonParams["event_value"] = jsonString
                }
                weNextReporter().report(eventId, commonParams, uploadNow)
            }
            if (reportTypes.contains(ReportType.FIREBASE)) {
                if (AppBaseHolder.isDebug) {
                    val bundleSize = firebaseBundleParams.size()
                    // Debug only: logs an error above 25 entries but still sends, as when the 21
                    // common fields, gender included, plus 5 extras make 26.
                    if (bundleSize > 25) {
                        AppBaseHolder.logger.e("tag_stat", "send, eventId:$eventId, bundle:$firebaseBundleParams, bundle size:$bundleSize > 25")
                    }
                }
                FirebaseReporter.report(eventId, firebaseBundleParams)
            }
            if (reportTypes.contains(ReportType.FACEBOOK)) {
                FacebookReporter.report(eventId, firebaseBundleParams)
            }
            if (reportTypes.contains(ReportType.APPFLY)) {
                AppsFlyerReporter.report(eventId, firebaseBundleParams)
            }
            if (AppBaseHolder.isDebug) {
                AppBaseHolder.logger.d("tag_stat", "eventId:$eventId, bundle:$firebaseBundleParams")
            }
            // A non-null clientError() is handed to reportClientError after all channels have been
            // called.
            clientError()?.let {
                reportConfig().reportClientError(it)
            }
        }
    }

    open inner class Property2(val key: String) {
        var value: Any? = null
            /**
             * Named assignValue on the JVM so it does not clash with the setValue method below.
             * Null removes the key, and a Lazy is resolved now and removes the key if it resolves
             * to null. field keeps the raw value, Lazy included.
             */
            @JvmName("assignValue") set(value) {
                if (value == null) {
                    remove()
                } else {
                    if (value is Lazy<*>) {
                        val resolved = value.value
                        if (resolved == null) remove() else extraParams[key] = resolved
                    } else {
                        extraParams[key] = value
                    }
                }
                field = value
            }
        /**
         * Returns the enclosing reporter so a value can be set and report called in one chain.
         */
        fun withValue(value: Any?): BaseReporter {
            this.value = value
            return this@BaseReporter
        }
        fun remove() {
            extraParams.remove(key)
        }

        // The other forms the events write a value with.
        fun set(value: Any?) { this.value = value }
        fun setValue(value: Any?) { this.value = value }
        /**
         * Only endWith and withValue return the reporter; the other setters here return Unit.
         */
        fun endWith(value: Any?): BaseReporter = withValue(value)
        infix fun putValue(value: Any?) { this.value = value }
        fun put(value: Any?) { this.value = value }
        fun setPage(value: Any?) { this.value = value }

        /** `event.key()` reads the binding itself, as `event.key` does. */
        operator fun invoke(): Property2 = this
    }

    /** The same key binding under its other name. */
    inner class Property(key: String) : Property2(key)

    /** Runs block on the reporters' serial thread. */
    fun post(block: () -> Unit) = Dispatcher.post { block() }

    /** Sends what was collected now. */
    open fun flush() = report()

    /**
     * Each of these is report() under another name, so an override of report changes what all of
     * them do.
     */
    fun send() = report()
    fun sendEvent() = report()
    fun postEvent() = report()
    fun reportNow() = report()

    companion object {
        // Sets the user id on Firebase only, as a decimal string; the other channels are not told.
        fun setUserId(uid: Long) {
            FirebaseReporter.setUserId2(uid)
        }
    }
}
