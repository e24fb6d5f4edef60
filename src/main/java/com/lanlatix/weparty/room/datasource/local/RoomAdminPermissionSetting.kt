/*
 * Holds admin permission flags in an in-memory map keyed by the int value of an
 * AdminPermissionSetting.
 */
package com.lanlatix.weparty.room.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import app.prefs.TypeDelegationPrefs

object RoomAdminPermissionSetting : TypeDelegationPrefs({
    AppUtil.getApp().getSharedPreferences("pref_room_admin_permission", Context.MODE_PRIVATE)
}, {
    ProfileModule.getCurrentUid().toString()
}) {

    private val permissionCache = HashMap<Int, Boolean>()

    // Types missing from the cache count as not permitted, including before any update.
    fun hasPermission(type: AdminPermissionSetting) = permissionCache[type.value] ?: false

    // A null map keeps the old cache. A non-null map replaces it whole, so an empty map revokes
    // everything.
    fun updatePermissions(map: Map<Int, Boolean>?) {
        if (map == null) return
        permissionCache.clear()
        permissionCache.putAll(map)
    }
}
