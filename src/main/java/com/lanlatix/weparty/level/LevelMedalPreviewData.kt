/*
 * Immutable-shaped holder pairing a level with one medal's name, images and obtained flag.
 */
package com.lanlatix.weparty.level

data class LevelMedalPreviewData(
    var level: Int,
    var medalId: Long,
    var medalName: String,
    var medalImg: String,
    var medalSvga: String,
    var obtain: Boolean,
)
