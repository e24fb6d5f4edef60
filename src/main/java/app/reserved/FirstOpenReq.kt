/*
 * Gson-serialized request body describing the first app launch, combining caller-supplied identity
 * and ad attribution fields with app and device values filled in by defaults. Defaults are
 * evaluated each time the constructor runs without those arguments, reading the app context
 * holder, locale manager, device info and android.os.Build. Each SerializedName fixes the JSON
 * key, so renaming a Kotlin property keeps the wire format.
 */
package app.reserved

import android.os.Build
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.DeviceInfo
import com.google.gson.annotations.SerializedName
import app.session.LocaleManagerHolder

/**
 * Locale falls back to an empty string when the locale manager instance, its language or its
 * locale is null. The versionName, appVersion and sdkVersion defaults all take the same
 * versionName. osAndVersion prefixes "Android " to the OS version, so an OS version of 14 gives
 * "Android 14", and build prefixes "Build/" to Build.ID. The JSON keys adgroupId and adgroupName
 * map to the properties adGroupId and adGroupName.
 */
data class FirstOpenReq(
    @SerializedName("cosTime")
    val cosTime: Long,
    @SerializedName("gaid")
    val gaid: String,
    @SerializedName("gclid")
    val gclid: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("lat")
    val lat: Int,
    @SerializedName("systemLang")
    val systemLang: String,
    @SerializedName("simMcc")
    val simMcc: String,
    @SerializedName("platform")
    val platform: String = "android",
    @SerializedName("packageName")
    val packageName: String = AppContextHolder.instance.packageName,
    @SerializedName("versionName")
    val versionName: String = AppContextHolder.instance.versionName,
    @SerializedName("versionCode")
    val versionCode: Int = AppContextHolder.instance.versionCode,
    @SerializedName("locale")
    val locale: String = LocaleManagerHolder.getInstance()?.language?.locale?.toString() ?: "",
    @SerializedName("appVersion")
    val appVersion: String = AppContextHolder.instance.versionName,
    @SerializedName("sdkVersion")
    val sdkVersion: String = AppContextHolder.instance.versionName,
    @SerializedName("osVersion")
    val osVersion: String = DeviceInfo.getOsVersion(),
    @SerializedName("osAndVersion")
    val osAndVersion: String = "Android ${DeviceInfo.getOsVersion()}",
    @SerializedName("build")
    val build: String = "Build/${Build.ID}",
    @SerializedName("device")
    val device: String = DeviceInfo.getModel(),
    @SerializedName("adChannel")
    val adChannel: String,
    @SerializedName("campaignId")
    val campaignId: String,
    @SerializedName("campaignName")
    val campaignName: String,
    @SerializedName("adId")
    val adId: String,
    @SerializedName("adgroupId")
    val adGroupId: String,
    @SerializedName("adgroupName")
    val adGroupName: String,
    @SerializedName("campaignGroupId")
    val campaignGroupId: String,
    @SerializedName("campaignGroupName")
    val campaignGroupName: String,
    @SerializedName("accountId")
    val accountId: String,
    @SerializedName("adObjectiveName")
    val adObjectiveName: String
)
