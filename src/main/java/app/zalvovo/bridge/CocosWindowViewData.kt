package app.zalvovo.bridge

import app.channel.ChannelUtil
import app.common.data.AppBaseHolder
import app.country.CountryCodes
import app.report3.UploadUrls
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.DeviceInfo
import com.lanlatix.frame.util.getNetworkOperator
import com.lanlatix.frame.util.getNetworkType
import com.lanlatix.frame.util.isNetworkAvailable
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.CocosViewSize
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.google.gson.annotations.SerializedName

/**
 * Every default is evaluated when an instance is constructed, so device, network, profile and
 * version fields hold the state at that moment; build a new instance to send fresh values. The
 * properties are private, so they reach the game only through Gson serialization under the
 * SerializedName keys, and renaming a key changes the JSON field name. country_code falls back to
 * CountryCodes.getCountryCode() when there is no current user or the user has no country; region stays
 * null in that case. organic_install is true exactly when AttributionModule is disabled.
 */
data class CocosWindowViewData(
    @SerializedName("sound_open")
    private val soundOpen: Boolean,
    @SerializedName("vibrate_open")
    private val vibrateOpen: Boolean,
    @SerializedName("lang_code")
    private val langCode: String,
    @SerializedName("view_size")
    private val viewSize: CocosViewSize,
    @SerializedName("safe_area")
    private val safeArea: CocosWindowSafeArea,
    @SerializedName("token")
    private val token: String = "",
    @SerializedName("baseUrl")
    private val baseUrl: String = "",
    @SerializedName("uid")
    private val uid: Long = 0L,
    @SerializedName("room_id")
    private val roomId: Long = 0L,
    @SerializedName("scheme_host")
    private val schemeHost: String = Router.instance.buildFullPath(""),
    @SerializedName("ws_url")
    private val wsUrl: String = "",
    @SerializedName("app_name")
    private val appName: String = AppBaseHolder.instance.versionName,
    @SerializedName("region")
    private val region: String? = ProfileModule.currentUserInfo?.region,
    @SerializedName("rank_enable")
    private val rankEnable: Boolean = true,
    @SerializedName("report_url")
    private val reportUrl: String = UploadUrls.uploadUrl,
    @SerializedName("app")
    private val app: String = "0",
    @SerializedName("app_channel")
    private val appChannel: String = ChannelUtil.getChannelName(),
    @SerializedName("background")
    private val background: Int = 1,
    @SerializedName("country_code")
    private val countryCode: String = ProfileModule.currentUserInfo?.country
            ?: CountryCodes.getCountryCode(),
    @SerializedName("device_id")
    private val deviceId: String = App.instance.deviceIdService.getCachedId(),
    @SerializedName("device_name")
    private val deviceName: String = DeviceInfo.getDeviceName(),
    @SerializedName("network_available")
    private val networkAvailable: Boolean = isNetworkAvailable(),
    @SerializedName("network_operator")
    private val networkOperator: String = getNetworkOperator(),
    @SerializedName("network_type")
    private val networkType: String = getNetworkType(),
    @SerializedName("organic_install")
    private val organicInstall: Boolean = !AttributionModule.isEnabled(),
    @SerializedName("os_version")
    private val osVersion: String = DeviceInfo.getOsVersion(),
    @SerializedName("api_level")
    private val apiLevel: Int = DeviceInfo.apiLevel(),
    @SerializedName("platform")
    private val platform: String = AppBaseHolder.instance.appId,
    @SerializedName("version_code")
    private val versionCode: Int = AppContextHolder.versionCode,
    @SerializedName("version_name")
    private val versionName: String = AppContextHolder.versionName,
    @SerializedName("package_name")
    private val packageName: String = AppContextHolder.packageName,
)
