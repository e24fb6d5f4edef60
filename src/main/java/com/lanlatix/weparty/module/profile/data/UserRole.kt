package com.lanlatix.weparty.module.profile.data

/**
 * A user's role, as the server's role code.
 */
enum class UserRole(val role: Int) {
    NORMAL(0),
    OFFICIAL(1),
    SUPER_ADMIN(2),
}
