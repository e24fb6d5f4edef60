/*
 * Checks whether the WebView core is too old or can be upgraded, and opens the Play Store listing
 * for Android System WebView. The core version is read from a BaseWebView once and then cached for
 * the process, so later calls ignore which view is passed. Version thresholds come from the first
 * entry of the global WebView upgrade config, parsed from JSON. needsWebCoreUpgrade first checks
 * isUpgradeSupported and only then compares against the configured version.
 */
package com.lanlatix.weparty.webview

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.DeviceInfo
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.WebViewVersionGlobalConfig
import com.lanlatix.weparty.config.getGlobalConfigManager

/**
 * 缓存Web Core的版本信息
 */
private var cachedWebCoreVersion: Int? = null

/**
 * 获取 WebView 升级信息
 */
fun getWebViewUpgradeConfig(): WebViewVersionGlobalConfig? {
    val configList = getGlobalConfigManager().getConfigValues(GlobalConfigType.GLOBAL_WEBVIEW_UPGRADE_VERSION)
    return fromJson(configList?.firstOrNull(), WebViewVersionGlobalConfig::class.java)
}

/**
 * 用于获取Web Core的版本信息
 */
fun getCachedWebCoreVersion(view: BaseWebView): Int {
    return cachedWebCoreVersion ?: view.getWebCoreVersion().also { cachedWebCoreVersion = it }
}

/**
 * Without a PackageManager the package is treated as installed.
 */
fun isPackageInstalled(packageName: String): Boolean {
    try {
        // Only NameNotFoundException yields false; a null PackageManager skips the lookup and
        // falls through to true.
        AppContextHolder.packageManager?.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    } catch (e: PackageManager.NameNotFoundException) {
        return false
    }
    return true
}

/**
 * web core 版本是否过低
 */
fun BaseWebView.isWebCoreOutdated(): Boolean {
    val webCoreVersion = getCachedWebCoreVersion(this)
    // Without config the floor is 70, so a core version of 68 counts as outdated and 70 does not.
    val minVersion = getWebViewUpgradeConfig()?.webviewForceUpgradeVersion ?: 70
    if (webCoreVersion < minVersion) {
        return true
    }
    return false
}

/**
 * 版本是否需要升级
 */
fun BaseWebView.isUpgradeSupported(): Boolean {
    // Check if the API is lower than OREO.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return false
    }
    // Check if the device is 32 bit.
    if (Build.SUPPORTED_64_BIT_ABIS.isEmpty()) {
        return false
    }
    // Web core version 89 and above needs no upgrade
    if (getCachedWebCoreVersion(this) >= 89) {
        return false
    }

    // The limit is 8 × 1024³ = 8,589,934,592, so devices reporting less total memory are not
    // offered an upgrade.
    if (DeviceInfo.getTotalMemory() < (8L * 1024 * 1024 * 1024)) {
        return false
    }

    return true
}

/**
 * web core 版本号是否小于极需要升级版本号
 */
fun BaseWebView.needsWebCoreUpgrade(): Boolean {
    if (!isUpgradeSupported()) {
        return false
    }

    // Unlike isWebCoreOutdated, a missing config or missing upgrade version means no upgrade is
    // needed.
    val minVersion = getWebViewUpgradeConfig()?.webviewUpgradeVersion ?: return false
    return getCachedWebCoreVersion(this) < minVersion
}

fun Context.openInPlayStore() {
    // market:// 可以跳转到商店客户端
    // https 只能跳转到网页，可在本地浏览器中进一步跳转到商店
    // 优先使用 market 跳转到本地已安装的商店

    if (isPackageInstalled("com.android.vending")) {
        val googleStoreParam = "market://details?id=com.google.android.webview"
        val intentGoogleStore = Intent(Intent.ACTION_VIEW, Uri.parse(googleStoreParam))
        intentGoogleStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Pinning the package makes the Play Store app handle the market link, not another store.
        intentGoogleStore.setPackage("com.android.vending")
        startActivity(intentGoogleStore, null)
    } else {
        // Fallback is the web listing, opened by whatever app handles https links.
        val googleStore = "https://play.google.com/store/apps/details?id=com.google.android.webview"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(googleStore))
        startActivity(intent, null)
    }
}
