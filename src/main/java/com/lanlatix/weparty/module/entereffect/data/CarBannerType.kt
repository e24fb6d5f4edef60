package com.lanlatix.weparty.module.entereffect.data

/**
 * The banner a room entry shows with its car: none, the user's banner, or the couple's banner.
 */
enum class CarBannerType {
    NONE,
    Normal,
    CP
}
