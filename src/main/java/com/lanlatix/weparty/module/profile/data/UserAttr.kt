package com.lanlatix.weparty.module.profile.data

/**
 * Parts of a user's profile that a profile request asks the server for.
 */
enum class UserAttr {
    Basic,
    Country,
    Vip,
    SVIP,
}
