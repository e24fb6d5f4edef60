package com.lanlatix.weparty.module.store.data

/**
 * The privilege a good is tied to (its activityType): VIP, SVIP or a user level.
 */
enum class PrivilegeActivityType(val type: Int) {
    VIP(1),
    SVIP(2),
    LEVEL(3)
}
