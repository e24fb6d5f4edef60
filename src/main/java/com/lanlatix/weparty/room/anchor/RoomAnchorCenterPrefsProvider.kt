/*
 * Returns the private-mode shared preferences file pref_room_anchor_center from the application
 * context each time it is invoked.
 */
package com.lanlatix.weparty.room.anchor

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppUtil

internal object RoomAnchorCenterPrefsProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return AppUtil.getContext().getSharedPreferences("pref_room_anchor_center", MODE_PRIVATE)
    }
}
