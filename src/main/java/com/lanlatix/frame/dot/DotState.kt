package com.lanlatix.frame.dot

/**
 * What a red dot shows (a plain dot, a number or a text) and whether it is shown.
 */
abstract class DotState(shown: Boolean) {
    abstract fun isShown(): Boolean

    abstract fun setShow(show: Boolean)
}
