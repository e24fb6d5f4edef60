/*
 * Gson model holding one moment background url, compared by that url.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

class MomentBgConfig {
    @SerializedName("url")
    lateinit var url: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentBgConfig) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // Throws UninitializedPropertyAccessException if url was never set, as do equals and
        // toString.
        return url.hashCode()
    }

    override fun toString(): String {
        return "MomentBgConfig(url=$url)"
    }

}
