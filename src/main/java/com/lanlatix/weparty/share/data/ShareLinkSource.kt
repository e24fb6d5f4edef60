/*
 * Maps share-link source strings to constants, some carrying a numeric scene; lookup by string
 * scans the values in declaration order and yields null when nothing matches.
 */
package com.lanlatix.weparty.share.data

enum class ShareLinkSource(val source: String, val scene: Int? = null) {

    RoomShare("room_share", 1),

    UserInvite("user_invite", 3),

    ActivityShare("source_activity"),

    MedalShare("medal_share"),

    BigSupportInvite("big_support_invite"),
    ;

    companion object {
        @JvmStatic
        fun getShareLinkSource(source: String): ShareLinkSource? = findBySource(source)

        /**
         * Exact, case-sensitive match; an unknown or empty string returns null.
         */
        fun findBySource(source: String): ShareLinkSource? {
            for (value in ShareLinkSource.values()) {
                if (value.source == source) {
                    return value
                }
            }
            return null
        }
    }

}
