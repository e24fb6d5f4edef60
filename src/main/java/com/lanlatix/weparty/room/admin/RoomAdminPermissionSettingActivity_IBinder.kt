/*
 * Copies launch extras into the activity's adminUid and gameRoom. Without an intent, both keep
 * their current values.
 */
package com.lanlatix.weparty.room.admin

import com.lanlatix.frame.router.ArgumentBinder

class RoomAdminPermissionSettingActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        target as com.lanlatix.weparty.room.admin.RoomAdminPermissionSettingActivity
        target.adminUid = if (target.intent == null) target.adminUid else target.intent.getLongExtra("admin_uid", target.intent.getStringExtra("admin_uid")?.toLongOrNull() ?: target.adminUid)
        // A string extra counts as true only if it equals "true", ignoring case, so "yes" gives
        // false.
        target.gameRoom = if (target.intent == null) target.gameRoom else target.intent.getBooleanExtra("is_game_room", target.intent.getStringExtra("is_game_room")?.toBoolean() ?: target.gameRoom)
    }
}
