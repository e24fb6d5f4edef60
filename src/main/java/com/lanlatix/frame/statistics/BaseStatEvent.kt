package com.lanlatix.frame.statistics

import android.os.Bundle
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppInfoHolder
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.SdkInfo
import com.lanlatix.frame.util.networkOperator
import com.lanlatix.frame.util.networkType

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
        // "action" is set when the bundle is first created. A later param with that key overwrites
        // it.
        Bundle().apply {
            putString("action", getAction().value)
        }
    }

    // bundle参数修改获取代理
    inner class ParamBinder(val key: String) {
        /**
         * Updated at once on set, while the bundle write happens later on the Dispatcher.
         */
        var value: Any? = null
            private set

        fun set(newValue: Any?) {
            // A null removes the key rather than storing a "null" string.
            if (newValue == null) {
                remove()
            } else {
                // StatAction values are stored by their value string. Anything else goes in via
                // toString().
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
        // onParamPut receives the full value, before truncation.
        onParamPut(key, value)
        // Values over 100 characters keep only their first 100. For example, a 150-character value
        // keeps characters 0 to 99.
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
        // Writes into the same bundle the params use. The common fields are rewritten on every
        // report and stay in the bundle between reports.
        return bundle.apply {
            putString("app", statConfig.appName())
            statConfig.uid.let {
                putString("uid", it.toString())
            }
            // 设置country_code
            putString("country_code", statConfig.countryCode())
            // 设置network_type
            putString("network_type", networkType())
            // 设置network_operator
            putString("network_operator", networkOperator())
            // 设置device_id
            if (!bundle.containsKey("device_id")) {
                putString("device_id", statConfig.deviceId())
            }
            // 设置app_channel
            putString("app_channel", statConfig.appChannel())
            // 设置background
            putString(
                "background",
                if (AppUtil.isBackground()) CommonEventValue.Bool.TRUE.value else CommonEventValue.Bool.FALSE.value
            )
            // 设置organic_install
            putString(
                "organic_install",
                if (statConfig.isOrganicInstall()) CommonEventValue.Bool.TRUE.value else CommonEventValue.Bool.FALSE.value
            )
            // 设置region
            putString("region", statConfig.region())
            // 设置room_id
            statConfig.roomId()?.let {
                // A room id of 0 or less is left out.
                if (it > 0) {
                    putLong("room_id", it)
                }
            }
            // 设置room_type
            statConfig.roomType()?.let {
                putInt("room_type", it.toInt())
            }

            // Added last, so api_level and version_code override event params with the same names.
            putAll(commonBundle)
        }
    }

    open fun reportAsync() {
        Dispatcher.post {
            // Built on the Dispatcher, where params are also written.
            val reportBundle = buildBundle()
            // Every enabled reporter gets the same bundle. By default, only FIREBASE is listed.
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
            eventTarget?.let {
                statConfig.report(it)
            }
        }
    }

    companion object {
        private var configInitiator: (() -> StatConfig)? = null

        fun setConfigInitiator(initiator: () -> StatConfig) {
            configInitiator = initiator
        }

        val statConfig by lazy {
            // setConfigInitiator must be called before the first statConfig access, or this throws
            // NullPointerException. Setting it after that first access has no effect.
            configInitiator!!.invoke()
        }
        val commonBundle by lazy {
            Bundle().apply {
                putString("api_level", SdkInfo.apiLevel().toString())
                putString("version_code", AppInfoHolder.versionCode().toString())
            }
        }

        fun setUserId(uid: Long) {
            FirebaseReporter.setUserId(uid)
        }
    }
}
