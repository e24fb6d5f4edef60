/*
 * Pairs each constant with the box type code that findBoxType and containsBox match.
 */
package com.lanlatix.frame.effect.video

enum class Mp4BoxType(val type: String) {
    VAP("vapc"),
    TC("vapt"),
}
