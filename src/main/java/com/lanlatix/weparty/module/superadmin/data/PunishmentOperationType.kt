package com.lanlatix.weparty.module.superadmin.data

/**
 * What a super admin's penalty does to a user or room; type is the value the server takes in the
 * penalty's operation list.
 */
enum class PunishmentOperationType(val type: Int) {
    REPLACE_USERNAME(1),
    REPLACE_USER_IMG(2),
    REPLACE_USER_PROFILE(3),
    BLOCK_USER_24_HOUR(4),
    REPLACE_ROOM_NAME(5),
    REPLACE_ROOM_IMG(6),
    BLOCK_ROOM(7)
}
