/*
 * Carries a JavaScript callback name that Gson reads from "jsCallback". It can be read from
 * outside but set only inside the class.
 */
package com.lanlatix.weparty.webview.game

import com.google.gson.annotations.SerializedName

class JsCallbackParams {
    @SerializedName("jsCallback")
    lateinit var jsCallback: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsCallbackParams) return false
        return jsCallback == other.jsCallback
    }

    override fun hashCode(): Int {
        // If the JSON lacked the key, the field stays unset and this read throws
        // UninitializedPropertyAccessException.
        return jsCallback.hashCode()
    }

    override fun toString(): String {
        return "BSParams(jsCallback=$jsCallback)"
    }
}
