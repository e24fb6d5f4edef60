/*
 * Pairs a downloaded effect file, null if unavailable, with its animation type.
 */
package com.lanlatix.weparty.effect

import com.lanlatix.frame.storage.file.WeFile

data class EffectSaveResource(
    val effectFile: WeFile?,
    val animType: Int
)
