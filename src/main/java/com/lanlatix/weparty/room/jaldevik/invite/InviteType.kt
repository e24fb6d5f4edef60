/*
 * Invite source kinds with Int codes: 1 for online users, 2 for friends.
 */
package com.lanlatix.weparty.room.jaldevik.invite

enum class InviteType(val value: Int) {
    ONLINE_USER(1),
    FRIEND(2),
}
