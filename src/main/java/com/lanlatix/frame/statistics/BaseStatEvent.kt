/*
 * Base for analytics events that collects parameters as strings into one Bundle per event object.
 * reportAsync adds app, user, device, network and room context and passes the Bundle to each
 * reporter named in reportTypes. Each parameter write, removal and report is queued with
 * Dispatcher.post, and ParamBinder wraps one key to set, clear or chain it. The Bundle is reused
 * across reports, so values from one report stay for the next unless they are overwritten or
 * removed.
 */
package com.lanlatix.frame.statistics

import android.os.Bundle
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import android.os.Build
import com.lanlatix.frame.statistics.report.reportConfig
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.getNetworkOperator
import com.lanlatix.frame.util.getNetworkType

/**
 * 用于快速实现StatEventSource接口和功能
 *
 * @param eventId 事件ID
 */
abstract class BaseStatEvent(override val eventId: String) : StatEventSource {

    // 报表类型
    override val reportTypes = listOf(ReportType.FIREBASE)

    // 参数
    private val bundle: Bundle by lazy {
        // Built on first access, with action.value stored under "action"; that first access
        // happens inside a Dispatcher task.
        Bundle().apply {
            putString("action", action.value)
        }
    }

    // bundle参数修改获取代理
    inner class ParamBinder(val key: String) {
        /**
         * Updated at once while the Bundle write is still queued, so for a moment it can differ
         * from the Bundle; calling remove() alone leaves it unchanged.
         */
        var value: Any? = null
            private set

        fun set(newValue: Any?) {
            if (newValue == null) {
                remove()
            } else {
                // A StatAction goes in as its value string and anything else goes in through
                // toString, so an Int 5 becomes "5".
                if (newValue is StatAction) {
                    putStringAsync(key, newValue.value)
                } else {
                    putStringAsync(key, newValue.toString())
                }
            }
            value = newValue
        }

        // 单行链式调用需要
        fun setAndChain(newValue: Any?): BaseStatEvent {
            set(newValue)
            return this@BaseStatEvent
        }

        fun remove() {
            removeParamAsync(key)
        }
    }

    /**
     * 调用时机：putTruncatedParam里设置参数前
     */
    protected fun onParamPut(key: String, value: String) {

    }

    open fun putAllParams(params: Map<String, String>) {
        Dispatcher.post {
            for (param in params) {
                if (param.value != null) {
                    putTruncatedParam(param.key, param.value!!)
                }
            }
        }
    }

    fun putStringAsync(key: String, value: String) {
        Dispatcher.post {
            putTruncatedParam(key, value)
        }
    }

    /**
     * 仅在Dispatcher任务中调用
     */
    private fun putTruncatedParam(key: String, value: String) {
        // The hook receives the full value, before any truncation.
        onParamPut(key, value)
        // A 150-character value keeps only its first 100 characters, while one of exactly 100 is
        // stored whole.
        if (value.length > 100) {
            bundle.putString(key, value.substring(0, 100))
        } else {
            bundle.putString(key, value)
        }
    }

    fun removeParamAsync(key: String) {
        Dispatcher.post {
            bundle.remove(key)
        }
    }

    /**
     * 构建最终的Bundle数据
     */
    protected open fun buildBundle(): Bundle {
        // Context fields overwrite same-named parameters set earlier, and statConfig calls
        // reportConfig() again on every read.
        return bundle.apply {
            putString("app", statConfig.appId)
            statConfig.uid.let {
                putString("uid", it.toString())
            }
            // 设置country_code
            putString("country_code", statConfig.region)
            // 设置network_type
            putString("network_type", getNetworkType())
            // 设置network_operator
            putString("network_operator", getNetworkOperator())
            // 设置device_id
            if (!bundle.containsKey("device_id")) {
                // Set only when absent, so a device_id put as a parameter, or written by an
                // earlier report of this event, is kept.
                putString("device_id", statConfig.fingerprint)
            }
            // 设置app_channel
            putString("app_channel", statConfig.channelName)
            // 设置background
            putString(
                "background",
                if (AppUtil.isBackground()) CommonEventValue.Bool.TRUE.value else CommonEventValue.Bool.FALSE.value
            )
            // 设置organic_install
            putString(
                "organic_install",
                if (statConfig.isAttributionOff) CommonEventValue.Bool.TRUE.value else CommonEventValue.Bool.FALSE.value
            )
            // 设置region
            putString("region", statConfig.region)
            // 设置room_id
            val ownerUid = statConfig.ownerUid
            // Removed otherwise, so that a room_id from an earlier report of this object does not
            // linger.
            if (ownerUid != null && ownerUid > 0) {
                putLong("room_id", ownerUid)
            } else {
                remove("room_id")
            }
            // 设置room_type
            val micMode = statConfig.micMode
            if (micMode != null) {
                putInt("room_type", micMode)
            } else {
                remove("room_type")
            }

            // Put last, so api_level and version_code win over any same-named key.
            putAll(commonBundle)
        }
    }

    open fun reportAsync() {
        Dispatcher.post {
            val reportBundle = buildBundle()
            // Every selected reporter gets the same Bundle instance, and by default only FIREBASE
            // is listed.
            if (reportTypes.contains(ReportType.FIREBASE)) {
                FirebaseReporter.report(eventId, reportBundle)
            }
            if (reportTypes.contains(ReportType.FACEBOOK)) {
                FacebookReporter.report(eventId, reportBundle)
            }
            if (reportTypes.contains(ReportType.APPFLY)) {
                AppsFlyerReporter.report(eventId, reportBundle)
            }
            "eventId:$eventId, bundle:$reportBundle"
            // When getEventTarget returns a target, its target and data are also passed on as a
            // StatClientError.
            getEventTarget()?.let {
                statConfig.reportClientError(StatClientError(it.target, it.data))
            }
        }
    }

    companion object {
        /**
         * The same config the other reporters read, given by setConfigProvider at start.
         */
        val statConfig: ReportConfig
            get() = reportConfig()
        /**
         * Built once on first use and shared by every event, so its values stay fixed for the
         * process.
         */
        val commonBundle by lazy {
            Bundle().apply {
                putString("api_level", Build.VERSION.SDK_INT.toString())
                putString("version_code", AppContextHolder.versionCode.toString())
            }
        }

        fun setUserId(uid: Long) {
            FirebaseReporter.setUserId2(uid)
        }
    }
}
