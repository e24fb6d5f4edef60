/*
 * Ties each share source constant to its string key, with a scene number only on RoomShare (1) and
 * UserInvite (3); the other entries leave scene null.
 */
package com.lanlatix.weparty.module.share.data

enum class ShareLinkSource(
    val source: String,
    val scene: Int? = null
) {
    RoomShare("room_share", 1),
    UserInvite("user_invite", 3),
    ActivityShare("source_activity"),
    MedalShare("medal_share"),
    BigSupportInvite("big_support_invite"),

    /**
     * 房间游戏邀请分享
     */
    RoomGameInvite("room_game_invite"),
    HonorTopShare("honor_top_share");

    companion object {
        /**
         * Static entry point for Java callers that just delegates to findBySource.
         */
        @JvmStatic
        fun getShareLinkSource(source: String): ShareLinkSource? {
            return findBySource(source)
        }

        fun findBySource(source: String): ShareLinkSource? {
            // Scans entries in declaration order and returns null for an unknown key.
            return entries.find { it.source == source }
        }
    }
}
