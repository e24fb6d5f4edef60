/*
 * Gson-mapped pair of webview version thresholds for a forced and an optional upgrade. Either
 * stays null when its key is absent, and the setters are private.
 */
package com.lanlatix.weparty.config

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class WebViewVersionGlobalConfig {
    @GsonNullable
    @SerializedName("webviewForceUpgradeVersion")
    var webviewForceUpgradeVersion: Int? = null
        private set

    @GsonNullable
    @SerializedName("webviewUpgradeVersion")
    var webviewUpgradeVersion: Int? = null
        private set

    /**
     * == on Int? treats two nulls as equal, so configs that both lack a key still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewVersionGlobalConfig) return false

        if (webviewForceUpgradeVersion != other.webviewForceUpgradeVersion) return false
        if (webviewUpgradeVersion != other.webviewUpgradeVersion) return false


        return true
    }

    /**
     * Kotlin's nullable hashCode gives 0 for null, so absent fields hash the same way equals
     * compares them.
     */
    override fun hashCode(): Int {
        var result = webviewForceUpgradeVersion.hashCode()
        result = 31 * result + (webviewUpgradeVersion.hashCode())
        return result
    }

    override fun toString(): String {
        return "WebViewVersionGlobalConfig(" +
                "webviewForceUpgradeVersion=$webviewForceUpgradeVersion, " +
                "webviewUpgradeVersion=$webviewUpgradeVersion" +
                ")"
    }
}
