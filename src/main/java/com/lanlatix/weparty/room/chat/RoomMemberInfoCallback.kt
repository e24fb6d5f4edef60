/*
 * Picks one member's info out of a map by uid and forwards it. If the uid is absent, the callback
 * is not called at all.
 */
package com.lanlatix.weparty.room.chat

import app.level.dashboard.RoomMemberInfo

class RoomMemberInfoCallback(private val uid: Long, private val callback: (RoomMemberInfo?) -> Unit) : (Map<Long, RoomMemberInfo>) -> Unit {
    override fun invoke(map: Map<Long, RoomMemberInfo>) {
        if (map.containsKey(uid)) {
            // The map's values are non-null, so once the key check passes this always passes real
            // info.
            callback(map[uid])
        }
    }
}
