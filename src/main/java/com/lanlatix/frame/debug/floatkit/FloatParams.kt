package com.lanlatix.frame.debug.floatkit

import android.view.ViewGroup

/**
 * Where a debug float sits over its activity and how large it is (px); the float sets them in
 * configureLayoutParams.
 */
class FloatParams {
    var offsetX: Int = 0
    var offsetY: Int = 0
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var margin: Int = 0
}
