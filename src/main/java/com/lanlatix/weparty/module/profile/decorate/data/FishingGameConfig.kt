/*
 * Gson-mapped pair of url and configValue, with value equality over both.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class FishingGameConfig {

    @SerializedName("url")
    @Must
    lateinit var url: String
        /**
         * The setters are private, so only code in this class or Gson's reflective field writes
         * fill these lateinit values.
         */
        private set

    @SerializedName("configValue")
    @Must
    lateinit var configValue: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FishingGameConfig) return false
        if (this.configValue != other.configValue) return false
        if (this.url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        // Reading either field before it is set throws UninitializedPropertyAccessException, so
        // equals, hashCode and toString need both populated.
        return configValue.hashCode() * 31 + url.hashCode()
    }

    override fun toString(): String = "FishingGameConfig(configValue=$configValue, url=$url)"
}
