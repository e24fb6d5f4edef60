/*
 * Holds a currency icon string that Gson fills from the "currencyIcon" key, with equality based
 * only on that string.
 */
package com.lanlatix.weparty.webview.game

import com.google.gson.annotations.SerializedName

class GameConfig {
    @SerializedName("currencyIcon")
    private lateinit var currencyIcon: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameConfig) return false
        return currencyIcon == other.currencyIcon
    }

    override fun hashCode(): Int {
        // Reading the lateinit field before Gson sets it throws
        // UninitializedPropertyAccessException.
        return currencyIcon.hashCode()
    }

    override fun toString(): String {
        return "GameConfig(currencyIcon=$currencyIcon)"
    }
}
