/*
 * Maps push message kinds to the numeric type codes that pushes carry.
 */
package com.lanlatix.weparty.push.data

enum class PushMessageType(val type: Long) {
    UPLOAD_USER_LOG(-2),
    FOLLOWING_JOIN_ROOM(0),
    IN_BROADCAST(1),
    NEW_USER_RECALL(2),
    IM(3),
    CALL(4),
    ACTIVITY(5)
}
