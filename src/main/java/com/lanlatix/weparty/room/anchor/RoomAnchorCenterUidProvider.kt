/*
 * Returns the current uid from ProfileModule as a string each time it is invoked.
 */
package com.lanlatix.weparty.room.anchor

import com.lanlatix.weparty.module.profile.ProfileModule

internal object RoomAnchorCenterUidProvider : () -> String {
    override fun invoke(): String {
        return ProfileModule.getCurrentUid().toString()
    }
}
