/*
 * Gson model for the home dynamic resource: two nullable links and a nullable scale, all with
 * private setters and compared field by field.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

class HomeDynamicConfig {
    /**
     * 动态资源链接
     */
    @SerializedName("subResourceUrl")
    var subResourceUrl: String? = null
        /**
         * Stays null when the JSON omits the key, because the initializer supplies the default.
         */
        private set

    /**
     * 静态资源链接
     */
    @SerializedName("url")
    var url: String? = null
        private set

    /**
     * 外框缩放比例
     */
    @SerializedName("scaleRatio")
    var scaleRatio: Float? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeDynamicConfig) return false

        if (subResourceUrl != other.subResourceUrl) return false
        if (url != other.url) return false
        if (scaleRatio != other.scaleRatio) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so an all-null config hashes to 0; with only url set, the
        // result is 31 times url's hash.
        var result = subResourceUrl?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeDynamicConfig(subResourceUrl=$subResourceUrl, url=$url, scaleRatio=$scaleRatio)"
    }
}
