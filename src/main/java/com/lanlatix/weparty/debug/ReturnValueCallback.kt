/*
 * Carries a picked name and an optional value back from a dialog to its caller.
 */
package com.lanlatix.weparty.debug

interface ReturnValueCallback {

    fun clickValue(name: String, value: String? = null)

}
