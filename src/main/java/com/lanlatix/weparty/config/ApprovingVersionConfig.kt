/*
 * Holds the version codes a server config gives for the full and lite builds and compares the
 * running build's version code with them. Gson fills the two string fields from the "android" and
 * "android_lite" keys. getVersionCode picks one by ProductFlavor.isLite and needsUpdate compares
 * it with AppContextHolder.versionCode.
 */
package com.lanlatix.weparty.config

import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.constant.ProductFlavor
import com.google.gson.annotations.SerializedName

class ApprovingVersionConfig {

    /**
     * lateinit: if the JSON lacks this key, any read, including equals, hashCode or toString,
     * throws UninitializedPropertyAccessException.
     */
    @SerializedName("android")
    private lateinit var android: String

    @SerializedName("android_lite")
    private lateinit var androidLite: String





    /**
     * A value that is not a whole number, such as "" or "1.2", falls back to the installed version
     * code.
     */
    fun getVersionCode(): Int {
        return if (ProductFlavor.isLite) {
            androidLite.toIntOrNull() ?: AppContextHolder.versionCode
        } else {
            android.toIntOrNull() ?: AppContextHolder.versionCode
        }
    }

    /**
     * True when the installed code is at or below the configured one: installed 120 against "120"
     * gives true, against "119" gives false; a fallback value always gives true.
     */
    fun needsUpdate(): Boolean {
        return AppContextHolder.versionCode <= getVersionCode()
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApprovingVersionConfig) return false

        if (android != other.android) return false
        if (androidLite != other.androidLite) return false

        return true
    }

    override fun hashCode(): Int {
        var result = android.hashCode()
        result = 31 * result + androidLite.hashCode()
        return result
    }


    override fun toString(): String {
        return "ApprovingVersionConfig(android=$android, androidLite=$androidLite)"
    }


}
