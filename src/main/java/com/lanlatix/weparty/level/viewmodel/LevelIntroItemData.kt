/*
 * Holds one intro row: a title, optional descriptions, an icon resource and an optional svip
 * level.
 */
package com.lanlatix.weparty.level.viewmodel

data class LevelIntroItemData(
    val title: String,
    val desc: String?,
    val imgResId: Int,
    val svipLevel: Int? = null,
    val coloredDesc: String? = null
)
