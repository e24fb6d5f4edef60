package com.lanlatix.weparty.module.level.data

/**
 * A family's level tier; [value] is the nextLevel number of FAMILY_LEVEL_CHANGE_NOTIFY.
 */
enum class FamilyLevel(val value: Int) {
    Iron(1),
    Bronze(2),
    Silver(3),
    Gold(4),
}
