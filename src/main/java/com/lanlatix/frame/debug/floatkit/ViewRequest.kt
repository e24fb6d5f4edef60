package com.lanlatix.frame.debug.floatkit

import android.os.Bundle

/**
 * A request to show a debug float of [targetClass]. Mode 1 keeps a float of that class already
 * shown in the activity; any other mode replaces it with a new one.
 */
class ViewRequest(val targetClass: Class<out BaseFloatView2>) {
    var mode: Int = 0

    var arguments: Bundle? = null
        private set

    fun setBundle(bundle: Bundle) {
        arguments = bundle
    }
}
