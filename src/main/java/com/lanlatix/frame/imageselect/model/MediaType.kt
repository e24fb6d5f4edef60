/*
 * Media filter kinds; the empty companion object allows extension functions on
 * MediaType.Companion.
 */
package com.lanlatix.frame.imageselect.model

enum class MediaType(val type: Int) {
    ALL(0),

    IMAGE(1),

    VIDEO(2)
    ;

    companion object
}
