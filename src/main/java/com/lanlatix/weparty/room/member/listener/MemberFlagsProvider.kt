/*
 * Lets implementers flag a user id; no user is flagged by default.
 */
package com.lanlatix.weparty.room.member.listener

interface MemberFlagsProvider {

    fun isFlagged(uid: Long): Boolean = false
}
