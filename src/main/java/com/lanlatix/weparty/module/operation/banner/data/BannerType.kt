package com.lanlatix.weparty.module.operation.banner.data

/**
 * Where a banner shows, as the server's banner config type.
 */
enum class BannerType(val type: Int) {
    SPLASH_BANNER(1),
    HOME_DIALOG_BANNER(2),
    HOME_TOP_BANNER(3),
    ACTIVITY_SQUARE_TOP_BANNER(4),
    PAY_BANNER(5);

    companion object {
        /** Null for a type no banner place has. */
        fun fromType(type: Int?): BannerType? = entries.find { it.type == type }
    }
}
