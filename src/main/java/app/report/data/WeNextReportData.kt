package app.report.data

import com.google.gson.annotations.SerializedName

/**
 * 上报的数据
 *
 */
data class WeNextReportData(
    /**
     * 操作系统
     *
     */
    @SerializedName("platform")
    private val platform: String,

    /**
     * 应用标识
     *
     */
    @SerializedName("app")
    private val app: String,

    /**
     * 打包渠道信息
     *
     */
    @SerializedName("app_channel")
    private val appChannel: String,

    /**
     * 用户 id
     *
     */
    @SerializedName("uid")
    private val uid: Long,

    /**
     * 设备 id
     *
     */
    @SerializedName("device_id")
    private val deviceId: String,

    /**
     * 用户当前区域
     *
     */
    @SerializedName("region")
    private val region: String,

    /**
     * 国家代码
     *
     */
    @SerializedName("country_code")
    private val countryCode: String,

    /**
     * 用户使用 app 目前的语言
     *
     */
    @SerializedName("language_code")
    private val languageCode: String,

    /**
     * app 的版本号
     * 实体字段为 version_code，使用 @SerializedName 标记 json 字段
     */
    @SerializedName("version_code")
    private val versionCode: Int,

    /**
     * app 的版本名称
     *
     */
    @SerializedName("version_name")
    private val versionName: String,

    /**
     * 网络类型
     */
    @SerializedName("network_type")
    private val networkType: String,

    /**
     * 网络运营商
     */
    @SerializedName("network_operator")
    private val networkOperator: String,

    /**
     * 是否有网络
     */
    @SerializedName("network_available")
    private val networkAvailable: Int,

    /**
     * 设备名称
     */
    @SerializedName("device_name")
    private val deviceName: String,

    /**
     * 系统版本号
     */
    @SerializedName("os_version")
    private val osVersion: String,

    /**
     * Android API 级别
     */
    @SerializedName("api_level")
    private val apiLevel: Int,

    /**
     * app 是否处于后台
     */
    @SerializedName("background")
    private val background: Int,

    /**
     * 是否自主安装
     */
    @SerializedName("organic_install")
    private val organicInstall: Int,

    @SerializedName("action")
    private val action: String,

    /**
     * event 标识
     */
    @SerializedName("event_id")
    private val eventId: String,

    /**
     * event_time
     */
    @SerializedName("event_time")
    private val eventTime: Long,


    /**
     * event value
     */
    @SerializedName("event_value")
    private val eventValue: String,

    /**
     * 用户性别
     */
    @SerializedName("gender")
    private val gender: Int

)
