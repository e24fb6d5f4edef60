/*
 * Animation view kinds, each tagged with a numeric string value.
 */
package com.lanlatix.frame.effect.view

enum class AnimViewType(val value: String) {
    SVGA("1"),
    VAP("2"),
    TC("3"),
    MP4("4")
}
