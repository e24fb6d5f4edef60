package com.lanlatix.weparty.module.theme.data

/**
 * How a room theme shows: an animation (dynamic resource), a picture (static resource) or the
 * default background.
 */
enum class DisplayThemeType {
    Dynamic,
    Static,
    Default
}
