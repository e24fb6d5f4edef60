/*
 * Persists the JS host whitelist as one JSON string, empty by default.
 */
package com.lanlatix.weparty.webview

import app.prefs.TypeDelegationPrefs

object JSBridgePrefs : TypeDelegationPrefs({ "js_bridge" }) {
    private val whiteHostPref = PrefDelegate("key_white_host_set", "")

    var whiteHostSet: String by whiteHostPref
}
