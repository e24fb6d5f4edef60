/*
 * Two colour styles for skins, each with its integer style code.
 */
package com.lanlatix.weparty.skin.data

/**
 * 皮肤颜色样式
 */
enum class SkinColorStyle(val style: Int) {
    DARK(1),
    LIGHT(0)
}
