package com.lanlatix.weparty.module.backpack

/**
 * Kind of a backpack item (UserPackageInfo.type): goods with a validity, gifts, experience
 * cards (value is a count), custom/letter/room IDs, and skins.
 */
enum class PackageItemType(val type: Int) {
    GOOD(1),
    GIFT(2),
    EXP(3),
    CUSTOM_ID(4),
    LETTER_ID(5),
    ROOM_GOOD_ID(6),
    SKIN(7);

    companion object {
        fun fromType(type: Int?): PackageItemType? = entries.firstOrNull { it.type == type }

        fun fromValue(value: Int?): PackageItemType? = fromType(value)
    }
}
